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

import u1820u1822u182f.u1833u1811u1826_2;
import u1820u1822u182f.u182au1814u1836_2;
import u1836u1823u1825.u182du1827u1812_2;
import u1836u1823u1825.u183eu182au1834_2;

public final class LoginWithActivateDeviceBinding implements u1833u1811u1826_2 {
  /**
   * The outer FrameLayout of the inflated tree, which getRoot also returns.
   */
  @u182du1827u1812_2
  public final FrameLayout rootView;

  @u182du1827u1812_2
  public final TextView btnLoginAddPlaylist;

  @u182du1827u1812_2
  public final TextView btnLoginCodeSubmit;

  @u182du1827u1812_2
  public final TextInputEditText edtLoginActiveCode;

  @u182du1827u1812_2
  public final FrameLayout fragmentFrame;

  @u182du1827u1812_2
  public final ImageView imgAppIcon;

  @u182du1827u1812_2
  public final ImageView imgQrCode;

  @u182du1827u1812_2
  public final ConstraintLayout llCode;

  @u182du1827u1812_2
  public final ProgressBar progressBar;

  @u182du1827u1812_2
  public final TextInputLayout txtActiveCode;

  @u182du1827u1812_2
  public final TextView txtLegalMsg;

  @u182du1827u1812_2
  public final TextView txtScanQr;

  @u182du1827u1812_2
  public final TextView txtScanQrMsg;

  @u182du1827u1812_2
  public final TextView txtSteps;

  @u182du1827u1812_2
  public final View viewDivider;

  /**
   * Stores the views exactly as given, with no checks. bind is the path that guarantees each one
   * was found, so calling this constructor directly skips that guarantee.
   */
  public LoginWithActivateDeviceBinding(@u182du1827u1812_2 FrameLayout rootView,
      @u182du1827u1812_2 TextView btnLoginAddPlaylist, @u182du1827u1812_2 TextView btnLoginCodeSubmit,
      @u182du1827u1812_2 TextInputEditText edtLoginActiveCode, @u182du1827u1812_2 FrameLayout fragmentFrame,
      @u182du1827u1812_2 ImageView imgAppIcon, @u182du1827u1812_2 ImageView imgQrCode, @u182du1827u1812_2 ConstraintLayout llCode,
      @u182du1827u1812_2 ProgressBar progressBar, @u182du1827u1812_2 TextInputLayout txtActiveCode,
      @u182du1827u1812_2 TextView txtLegalMsg, @u182du1827u1812_2 TextView txtScanQr, @u182du1827u1812_2 TextView txtScanQrMsg,
      @u182du1827u1812_2 TextView txtSteps, @u182du1827u1812_2 View viewDivider) {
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
  @u182du1827u1812_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @u182du1827u1812_2
  public static LoginWithActivateDeviceBinding inflate(@u182du1827u1812_2 LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached; the caller must add it somewhere for it to show.
    return inflate(inflater, null, false);
  }

  @u182du1827u1812_2
  public static LoginWithActivateDeviceBinding inflate(@u182du1827u1812_2 LayoutInflater inflater,
      @u183eu182au1834_2 ViewGroup parent, boolean attachToParent) {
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

  @u182du1827u1812_2
  public static LoginWithActivateDeviceBinding bind(@u182du1827u1812_2 View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // Each lookup first writes its id into id and then breaks out on a null result, so after the
    // block id names the first missing view in this order. For example, with txtLegalMsg and
    // txtSteps both absent, the error reports txtLegalMsg's resource.
    missingId: {
      id = R.id.btnLoginAddPlaylist;
      TextView btnLoginAddPlaylist = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (btnLoginAddPlaylist == null) {
        break missingId;
      }

      id = R.id.btnLoginCodeSubmit;
      TextView btnLoginCodeSubmit = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (btnLoginCodeSubmit == null) {
        break missingId;
      }

      id = R.id.edtLoginActiveCode;
      TextInputEditText edtLoginActiveCode = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (edtLoginActiveCode == null) {
        break missingId;
      }

      id = R.id.fragmentFrame;
      FrameLayout fragmentFrame = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (fragmentFrame == null) {
        break missingId;
      }

      id = R.id.imgAppIcon;
      ImageView imgAppIcon = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.imgQrCode;
      ImageView imgQrCode = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.llCode;
      ConstraintLayout llCode = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtActiveCode;
      TextInputLayout txtActiveCode = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (txtActiveCode == null) {
        break missingId;
      }

      id = R.id.txtLegalMsg;
      TextView txtLegalMsg = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (txtLegalMsg == null) {
        break missingId;
      }

      id = R.id.txtScanQr;
      TextView txtScanQr = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (txtScanQr == null) {
        break missingId;
      }

      id = R.id.txtScanQrMsg;
      TextView txtScanQrMsg = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (txtScanQrMsg == null) {
        break missingId;
      }

      id = R.id.txtSteps;
      TextView txtSteps = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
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
