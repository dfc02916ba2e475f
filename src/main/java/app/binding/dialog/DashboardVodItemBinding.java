/*
 * Collects the views of a dashboard VOD card, whose root is a FrameLayout, into final non-null
 * fields. The inflate overloads create the tree, and bind resolves each child by id, throwing with
 * the resource name of the first missing one. The root appears twice, as rootView and frameVod,
 * and getRoot returns rootView. The card holds no further state.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megatvplussmartv.main.purple.R;

public final class DashboardVodItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flwatched;

  /**
   * Same object as rootView: bind assigns the cast root instead of searching for a child, so this
   * field never differs from getRoot().
   */
  @NonNull
  public final FrameLayout frameVod;

  @NonNull
  public final ImageView imgFavourite;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView layoutVideoOfTheDay;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final RelativeLayout rlBottomview;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  public DashboardVodItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flwatched,
      @NonNull FrameLayout frameVod, @NonNull ImageView imgFavourite, @NonNull ImageView imgLock,
      @NonNull ImageView layoutVideoOfTheDay, @NonNull LinearLayout linearBottom,
      @NonNull ImageView mediaImage, @NonNull RelativeLayout rlBottomview,
      @NonNull TextView textDescription, @NonNull TextView textName) {
    this.rootView = rootView;
    this.flwatched = flwatched;
    this.frameVod = frameVod;
    this.imgFavourite = imgFavourite;
    this.imgLock = imgLock;
    this.layoutVideoOfTheDay = layoutVideoOfTheDay;
    this.linearBottom = linearBottom;
    this.mediaImage = mediaImage;
    this.rlBottomview = rlBottomview;
    this.textDescription = textDescription;
    this.textName = textName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardVodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a card with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardVodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. With attachToParent true, the card is appended as
    // the parent's last child by addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.cardview_dashboard_vod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardVodItemBinding bind(@NonNull View rootView) {
    // Records the id about to be searched, so a failed lookup leaves the missing view's id here
    // for the message below.
    int id;
    missingId: {
      id = R.id.flwatched;
      FrameLayout flwatched = ViewBindings.findChildViewById(rootView, id);
      if (flwatched == null) {
        break missingId;
      }

      // A cast rather than a lookup, placed after flwatched, so a root that is not a FrameLayout
      // passes the first lookup and then throws ClassCastException instead of the missing-view
      // exception.
      FrameLayout frameVod = (FrameLayout) rootView;

      id = R.id.img_favourite;
      ImageView imgFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavourite == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.layoutVideoOfTheDay;
      ImageView layoutVideoOfTheDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoOfTheDay == null) {
        break missingId;
      }

      id = R.id.linear_bottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.media_image;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.rl_bottomview;
      RelativeLayout rlBottomview = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomview == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, and both casts yield the same
      // reference that frameVod already holds.
      return new DashboardVodItemBinding((FrameLayout) rootView, flwatched, frameVod, imgFavourite,
          imgLock, layoutVideoOfTheDay, linearBottom, mediaImage, rlBottomview, textDescription,
          textName);
    }
    // For example, a card lacking rl_bottomview passes the earlier lookups and leaves the block
    // with id set to R.id.rl_bottomview, so the message reports that resource's name.
    // text_description and text_name are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
