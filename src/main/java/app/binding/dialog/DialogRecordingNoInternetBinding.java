/*
 * Wraps the dialog_recording_no_internet_ layout: it inflates the layout, finds two button
 * TextViews, a header and an instruction text by id, and stores them with the FrameLayout root.
 * Construction goes through bind, which throws an exception naming the first id it cannot find.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fof.android.vlcplayer.R;

public final class DialogRecordingNoInternetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView instructionText;

  /**
   * Parameter names follow the layout ids (btn_cancel, btn_ok, header_simple_recording,
   * text_instruction), while the fields are named cancelButton, okButton, headerText and
   * instructionText.
   */
  public DialogRecordingNoInternetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull TextView headerSimpleRecording,
      @NonNull TextView textInstruction) {
    this.rootView = rootView;
    this.cancelButton = btnCancel;
    this.okButton = btnOk;
    this.headerText = headerSimpleRecording;
    this.instructionText = textInstruction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordingNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordingNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and id constants come through two R classes. Each lookup in bind succeeds only if
    // its constant equals the id set in this inflated tree. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(
        com.megatvplussmartv.main.purple.R.layout.dialog_recording_no_internet_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordingNoInternetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The views are checked in order: cancel, ok, header, instruction. If btn_ok and
    // text_instruction are both absent, only btn_ok is reported.
    missingId: {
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

      id = com.megatvplussmartv.main.purple.R.id.header_simple_recording;
      TextView headerSimpleRecording = ViewBindings.findChildViewById(rootView, id);
      if (headerSimpleRecording == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.text_instruction;
      TextView textInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textInstruction == null) {
        break missingId;
      }

      // The cast requires the dialog layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new DialogRecordingNoInternetBinding((FrameLayout) rootView, btnCancel, btnOk,
          headerSimpleRecording, textInstruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
