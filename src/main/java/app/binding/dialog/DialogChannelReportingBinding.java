/*
 * Binds the views of the channel-reporting dialog layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate methods build the view tree from the layout and pass
 * it to bind. bind finds each required child by ID and either returns a binding holding all of
 * them or throws, naming the first one it could not find.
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

public final class DialogChannelReportingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etDes;

  @NonNull
  public final TextView headerSimpleRecording;

  @NonNull
  public final TextView txtIssueType;

  /**
   * Only stores the references it is given; bind is the path that checks each view is present
   * before calling this.
   */
  public DialogChannelReportingBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull EditText etDes,
      @NonNull TextView headerSimpleRecording, @NonNull TextView txtIssueType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etDes = etDes;
    this.headerSimpleRecording = headerSimpleRecording;
    this.txtIssueType = txtIssueType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannelReportingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannelReportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater use parent to build the root's
    // layout params, and the attaching is then done by hand. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(com.megatvplussmartv.main.purple.R.layout.dialog_channel_reporting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChannelReportingBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each lookup writes its ID into id before the null check, so a break leaves id holding the
    // missing one. For example, if btn_ok is absent, the message names btn_ok and the three views
    // after it are never searched.
    missingId: {
      // The two button IDs come from the imported R class and the other IDs from the fully
      // qualified one, so both sets must name views inside this layout.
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

      id = com.megatvplussmartv.main.purple.R.id.et_des;
      EditText etDes = ViewBindings.findChildViewById(rootView, id);
      if (etDes == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.header_simple_recording;
      TextView headerSimpleRecording = ViewBindings.findChildViewById(rootView, id);
      if (headerSimpleRecording == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.txt_issue_type;
      TextView txtIssueType = ViewBindings.findChildViewById(rootView, id);
      if (txtIssueType == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top view is not a FrameLayout throws
      // ClassCastException here rather than the missing-view error.
      return new DialogChannelReportingBinding((FrameLayout) rootView, btnCancel, btnOk, etDes,
          headerSimpleRecording, txtIssueType);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
