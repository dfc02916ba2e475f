/*
 * Binds the activation login layout, whose root is a FrameLayout, to ten typed child references.
 * inflate builds the tree and delegates to bind. bind checks each child in turn and either returns
 * a binding holding all of them or throws naming the first id it could not find.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.megatvplussmartv.main.purple.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentActivationLoginBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so a layout rooted in another class fails with a
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView appLogo;

  /**
   * Held as a TextView, so the lookup succeeds for any TextView subclass carrying this id.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnRefreshDns;

  /**
   * Typed as TextInputEditText, so the view with this id must be that class or a subclass or the
   * lookup's assignment fails.
   */
  @NonNull
  public final TextInputEditText etActivationCode;

  @NonNull
  public final LinearLayout llMainData;

  @NonNull
  public final ProgressBar progressLogin;

  @NonNull
  public final ProgressBar progressMain;

  @NonNull
  public final LinearLayout sfLinear;

  @NonNull
  public final TextView txtLegalMsg;

  @NonNull
  public final TextView txtRemember;

  /**
   * Performs no checks; the nullness annotations are not enforced here, so a direct caller can
   * store nulls that bind would have rejected.
   */
  public FragmentActivationLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView appLogo,
      @NonNull TextView btnLogin, @NonNull TextView btnRefreshDns,
      @NonNull TextInputEditText etActivationCode, @NonNull LinearLayout llMainData,
      @NonNull ProgressBar progressLogin, @NonNull ProgressBar progressMain,
      @NonNull LinearLayout sfLinear, @NonNull TextView txtLegalMsg,
      @NonNull TextView txtRemember) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.btnLogin = btnLogin;
    this.btnRefreshDns = btnRefreshDns;
    this.etActivationCode = etActivationCode;
    this.llMainData = llMainData;
    this.progressLogin = progressLogin;
    this.progressMain = progressMain;
    this.sfLinear = sfLinear;
    this.txtLegalMsg = txtLegalMsg;
    this.txtRemember = txtRemember;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and gives the inflater no parent to build its layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives the layout root itself, never the parent.
    View root = inflater.inflate(R.layout.fragment_activation_login, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationLoginBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id.
    int id;
    // The block exits early only through a break, with id still naming the child that was absent.
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRefreshDns;
      TextView btnRefreshDns = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshDns == null) {
        break missingId;
      }

      id = R.id.et_activation_code;
      TextInputEditText etActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (etActivationCode == null) {
        break missingId;
      }

      id = R.id.ll_main_data;
      LinearLayout llMainData = ViewBindings.findChildViewById(rootView, id);
      if (llMainData == null) {
        break missingId;
      }

      id = R.id.progress_login;
      ProgressBar progressLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressLogin == null) {
        break missingId;
      }

      id = R.id.progress_main;
      ProgressBar progressMain = ViewBindings.findChildViewById(rootView, id);
      if (progressMain == null) {
        break missingId;
      }

      id = R.id.sf_linear;
      LinearLayout sfLinear = ViewBindings.findChildViewById(rootView, id);
      if (sfLinear == null) {
        break missingId;
      }

      id = R.id.txtLegalMsg;
      TextView txtLegalMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtLegalMsg == null) {
        break missingId;
      }

      id = R.id.txt_remember;
      TextView txtRemember = ViewBindings.findChildViewById(rootView, id);
      if (txtRemember == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new FragmentActivationLoginBinding((FrameLayout) rootView, appLogo, btnLogin,
          btnRefreshDns, etActivationCode, llMainData, progressLogin, progressMain, sfLinear,
          txtLegalMsg, txtRemember);
    }
    // For example, a missing txt_remember yields a name ending in id/txt_remember in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
