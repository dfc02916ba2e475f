/*
 * Binds the dialog_sort_by layout's cancel and OK buttons, four option rows and two text labels to
 * typed final fields. The inflate overloads build the layout and pass its root to bind, which
 * looks up each child by id in a fixed order. bind either returns a fully populated binding or
 * throws for the first child it cannot find.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fof.android.vlcplayer.R;

public final class DialogSortByBinding implements ViewBinding {
  /**
   * The root is the inflated FrameLayout itself and is not found by id.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout llAz;

  @NonNull
  public final LinearLayout llDefault;

  @NonNull
  public final LinearLayout llLatest;

  @NonNull
  public final LinearLayout llZa;

  @NonNull
  public final TextView txtdefaultname;

  @NonNull
  public final TextView txtlatestrecentlyadded;

  public DialogSortByBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull LinearLayout llAz, @NonNull LinearLayout llDefault,
      @NonNull LinearLayout llLatest, @NonNull LinearLayout llZa,
      @NonNull TextView txtdefaultname, @NonNull TextView txtlatestrecentlyadded) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.llAz = llAz;
    this.llDefault = llDefault;
    this.llLatest = llLatest;
    this.llZa = llZa;
    this.txtdefaultname = txtdefaultname;
    this.txtlatestrecentlyadded = txtlatestrecentlyadded;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSortByBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSortByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then attached by addView only when asked. attachToParent
    // true therefore needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(com.megatvplussmartv.main.purple.R.layout.dialog_sort_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSortByBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the error names the first missing view.
    int id;
    // A null result from any lookup breaks out to the throw below. Children after the missing one
    // are never searched.
    missingId: {
      // btn_cancel and btn_ok are read from the imported R class, while the remaining ids and the
      // layout use the fully qualified one. Every one of these values must match an id inside
      // dialog_sort_by for bind to succeed.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.ll_az;
      LinearLayout llAz = ViewBindings.findChildViewById(rootView, id);
      if (llAz == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.ll_default;
      LinearLayout llDefault = ViewBindings.findChildViewById(rootView, id);
      if (llDefault == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.ll_latest;
      LinearLayout llLatest = ViewBindings.findChildViewById(rootView, id);
      if (llLatest == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.ll_za;
      LinearLayout llZa = ViewBindings.findChildViewById(rootView, id);
      if (llZa == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.txtdefaultname;
      TextView txtdefaultname = ViewBindings.findChildViewById(rootView, id);
      if (txtdefaultname == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.txtlatestrecentlyadded;
      TextView txtlatestrecentlyadded = ViewBindings.findChildViewById(rootView, id);
      if (txtlatestrecentlyadded == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a FrameLayout.
      // The cast comes only after all eight child lookups have passed.
      return new DialogSortByBinding((FrameLayout) rootView, btnCancel, btnOk, llAz, llDefault,
          llLatest, llZa, txtdefaultname, txtlatestrecentlyadded);
    }
    // getResourceName turns the int id into a readable name such as package:id/ll_za, which is
    // added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
