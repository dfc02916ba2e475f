/*
 * Binds the notification dialog layout's card, video player, image and three text views into one
 * object, either after inflation or from an existing view. inflate delegates to bind, which looks
 * up six children in order, reuses the root itself as dialogLayoutRoot, and throws a
 * NullPointerException naming the first id it cannot find. A returned binding therefore has all
 * eight fields non-null, with rootView and dialogLayoutRoot pointing at the same FrameLayout.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import com.megatvplussmartv.main.purple.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NotificationDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cardUpdate;

  @NonNull
  public final VideoView dialogVideoPlayer;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final FrameLayout dialogLayoutRoot;

  @NonNull
  public final TextView updateButtonText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters are assigned by position, and the compiler cannot tell the three TextView arguments
   * apart, so callers must pass them in the order updateButtonText, descriptionText, titleText.
   */
  public NotificationDialogBinding(@NonNull FrameLayout rootView, @NonNull CardView cardUpdate,
      @NonNull VideoView dialogVdoplayer, @NonNull ImageView imgDialog,
      @NonNull FrameLayout layoutrootDailog, @NonNull TextView txtBtnUpdateApp,
      @NonNull TextView txtDes, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardUpdate = cardUpdate;
    this.dialogVideoPlayer = dialogVdoplayer;
    this.dialogImage = imgDialog;
    this.dialogLayoutRoot = layoutrootDailog;
    this.updateButtonText = txtBtnUpdateApp;
    this.descriptionText = txtDes;
    this.titleText = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the addView call fails. If it is false, parent
   * still shapes the root's layout params without adopting the root.
   */
  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDialogBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.cardUpdate;
      CardView cardUpdate = ViewBindings.findChildViewById(rootView, id);
      if (cardUpdate == null) {
        break missingId;
      }

      id = R.id.dialog_vdoplayer;
      VideoView dialogVdoplayer = ViewBindings.findChildViewById(rootView, id);
      if (dialogVdoplayer == null) {
        break missingId;
      }

      id = R.id.img_dialog;
      ImageView imgDialog = ViewBindings.findChildViewById(rootView, id);
      if (imgDialog == null) {
        break missingId;
      }

      // Nothing is looked up here because the root itself serves as this field, so id is not
      // updated. A root of another type fails with ClassCastException, not with the missing-view
      // exception.
      FrameLayout layoutrootDailog = (FrameLayout) rootView;

      id = R.id.txtBtnUpdateApp;
      TextView txtBtnUpdateApp = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnUpdateApp == null) {
        break missingId;
      }

      id = R.id.txtDes;
      TextView txtDes = ViewBindings.findChildViewById(rootView, id);
      if (txtDes == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new NotificationDialogBinding((FrameLayout) rootView, cardUpdate, dialogVdoplayer,
          imgDialog, layoutrootDailog, txtBtnUpdateApp, txtDes, txtTitle);
    }
    // For example, if cardUpdate and dialog_vdoplayer resolve but img_dialog does not, id is
    // R.id.img_dialog and that id's resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
