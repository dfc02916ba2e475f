/*
 * Holds typed references to the views of a user-name and password dialog: two buttons, two
 * EditText inputs and three text labels. The inflate overloads inflate the layout without
 * attaching it, optionally add it to a parent, and then call bind. bind resolves all seven
 * children in field order and throws on the first one missing, so every field of a returned
 * binding is non-null.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fof.android.vlcplayer.R;

public final class DialogVpnUserpassBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final TextView headerSimpleRecording;

  /**
   * txtreqName and txtreqName1 have separate ids and are looked up separately, so the layout must
   * contain both.
   */
  @NonNull
  public final TextView txtreqName;

  @NonNull
  public final TextView txtreqName1;

  public DialogVpnUserpassBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull EditText etPass, @NonNull EditText etUserName,
      @NonNull TextView headerSimpleRecording, @NonNull TextView txtreqName,
      @NonNull TextView txtreqName1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etPass = etPass;
    this.etUserName = etUserName;
    this.headerSimpleRecording = headerSimpleRecording;
    this.txtreqName = txtreqName;
    this.txtreqName1 = txtreqName1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVpnUserpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVpnUserpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attachToRoot is false. The parent is used only for
    // layout params.
    View root = inflater.inflate(com.megatvplussmartv.main.purple.R.layout.dialog_vpn_userpass,
        parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVpnUserpassBinding bind(@NonNull View rootView) {
    // Every view is required; break out with the id of the first one that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Button ids come from the imported R class, while the other ids use the fully qualified
      // one. All of them must resolve under this root at runtime.
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.et_pass;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.header_simple_recording;
      TextView headerSimpleRecording = ViewBindings.findChildViewById(rootView, id);
      if (headerSimpleRecording == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.txtreq_name;
      TextView txtreqName = ViewBindings.findChildViewById(rootView, id);
      if (txtreqName == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.txtreq_name1;
      TextView txtreqName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtreqName1 == null) {
        break missingId;
      }

      // This line is reached only when all seven views were found. A root that is not a
      // FrameLayout throws ClassCastException here.
      return new DialogVpnUserpassBinding((FrameLayout) rootView, btnCancel, btnOk, etPass,
          etUserName, headerSimpleRecording, txtreqName, txtreqName1);
    }
    // The message carries the full resource name of the failing id. A missing et_pass, for
    // example, yields a message ending in id/et_pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
