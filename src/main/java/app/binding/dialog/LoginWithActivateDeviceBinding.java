/*
 * Holds typed references to every child of the login-with-activation-code layout, so callers can
 * reach them without repeated lookups. The inflate overloads create the layout and hand its root
 * to bind. bind looks up fourteen children in a fixed order and either builds the holder or throws
 * an exception naming the first missing id. All fields are final and set once in the constructor,
 * so a holder always reflects one inflated tree, and getRoot returns that tree's outer
 * FrameLayout.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.megatvplussmartv.main.purple.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LoginWithActivateDeviceBinding implements ViewBinding {
  /**
   * The outer FrameLayout of the inflated tree, which getRoot also returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnLoginAddPlaylist;

  @NonNull
  public final TextView btnLoginCodeSubmit;

  @NonNull
  public final TextInputEditText edtLoginActiveCode;

  @NonNull
  public final FrameLayout fragmentFrame;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ConstraintLayout llCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout txtActiveCode;

  @NonNull
  public final TextView txtLegalMsg;

  @NonNull
  public final TextView txtScanQr;

  @NonNull
  public final TextView txtScanQrMsg;

  @NonNull
  public final TextView txtSteps;

  @NonNull
  public final View viewDivider;

  /**
   * Stores the views exactly as given, with no checks. bind is the path that guarantees each one
   * was found, so calling this constructor directly skips that guarantee.
   */
  public LoginWithActivateDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnLoginAddPlaylist, @NonNull TextView btnLoginCodeSubmit,
      @NonNull TextInputEditText edtLoginActiveCode, @NonNull FrameLayout fragmentFrame,
      @NonNull ImageView imgAppIcon, @NonNull ImageView imgQrCode, @NonNull ConstraintLayout llCode,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout txtActiveCode,
      @NonNull TextView txtLegalMsg, @NonNull TextView txtScanQr, @NonNull TextView txtScanQrMsg,
      @NonNull TextView txtSteps, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnLoginAddPlaylist = btnLoginAddPlaylist;
    this.btnLoginCodeSubmit = btnLoginCodeSubmit;
    this.edtLoginActiveCode = edtLoginActiveCode;
    this.fragmentFrame = fragmentFrame;
    this.imgAppIcon = imgAppIcon;
    this.imgQrCode = imgQrCode;
    this.llCode = llCode;
    this.progressBar = progressBar;
    this.txtActiveCode = txtActiveCode;
    this.txtLegalMsg = txtLegalMsg;
    this.txtScanQr = txtScanQr;
    this.txtScanQrMsg = txtScanQrMsg;
    this.txtSteps = txtSteps;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWithActivateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached; the caller must add it somewhere for it to show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginWithActivateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build the root's layout params
    // without attaching it. Attaching is then done explicitly below, only when requested; with
    // attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_login_with_activate_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static LoginWithActivateDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Each lookup first writes its id into id and then breaks out on a null result, so after the
    // block id names the first missing view in this order. For example, with txtLegalMsg and
    // txtSteps both absent, the error reports txtLegalMsg's resource.
    missingId: {
      id = R.id.btnLoginAddPlaylist;
      TextView btnLoginAddPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginAddPlaylist == null) {
        break missingId;
      }

      id = R.id.btnLoginCodeSubmit;
      TextView btnLoginCodeSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginCodeSubmit == null) {
        break missingId;
      }

      id = R.id.edtLoginActiveCode;
      TextInputEditText edtLoginActiveCode = ViewBindings.findChildViewById(rootView, id);
      if (edtLoginActiveCode == null) {
        break missingId;
      }

      id = R.id.fragmentFrame;
      FrameLayout fragmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFrame == null) {
        break missingId;
      }

      id = R.id.imgAppIcon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.llCode;
      ConstraintLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtActiveCode;
      TextInputLayout txtActiveCode = ViewBindings.findChildViewById(rootView, id);
      if (txtActiveCode == null) {
        break missingId;
      }

      id = R.id.txtLegalMsg;
      TextView txtLegalMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtLegalMsg == null) {
        break missingId;
      }

      id = R.id.txtScanQr;
      TextView txtScanQr = ViewBindings.findChildViewById(rootView, id);
      if (txtScanQr == null) {
        break missingId;
      }

      id = R.id.txtScanQrMsg;
      TextView txtScanQrMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtScanQrMsg == null) {
        break missingId;
      }

      id = R.id.txtSteps;
      TextView txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast assumes the layout's root is a
      // FrameLayout and throws ClassCastException otherwise.
      return new LoginWithActivateDeviceBinding((FrameLayout) rootView, btnLoginAddPlaylist,
          btnLoginCodeSubmit, edtLoginActiveCode, fragmentFrame, imgAppIcon, imgQrCode, llCode,
          progressBar, txtActiveCode, txtLegalMsg, txtScanQr, txtScanQrMsg, txtSteps, viewDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
