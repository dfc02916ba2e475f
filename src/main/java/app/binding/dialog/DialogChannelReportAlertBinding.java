/*
 * Wraps an inflated dialog layout and holds typed references to its root FrameLayout and ten
 * TextViews. inflate builds the view tree from the layout resource and passes its root to bind.
 * bind looks up each child by ID and builds the binding only once every one is found; if any is
 * absent, it throws and names the first missing ID. All fields are final and set once by the
 * constructor, so a binding always refers to the views found when bind ran.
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

public final class DialogChannelReportAlertBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnClearCache;

  @NonNull
  public final TextView btnReportChannel;

  @NonNull
  public final TextView btnRestartApp;

  @NonNull
  public final TextView headerSimpleRecording;

  @NonNull
  public final TextView textInstruction;

  @NonNull
  public final TextView textInstruction2;

  @NonNull
  public final TextView textInstruction3;

  @NonNull
  public final TextView textInstruction4;

  @NonNull
  public final TextView textInstruction5;

  /**
   * Stores the given views as they are, with no null or parent checks; callers are expected to go
   * through bind, which has already checked that every view exists. The parameter btnClearcache is
   * stored in the field btnClearCache.
   */
  public DialogChannelReportAlertBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel,
      @NonNull TextView btnClearcache,
      @NonNull TextView btnReportChannel,
      @NonNull TextView btnRestartApp,
      @NonNull TextView headerSimpleRecording,
      @NonNull TextView textInstruction,
      @NonNull TextView textInstruction2,
      @NonNull TextView textInstruction3,
      @NonNull TextView textInstruction4,
      @NonNull TextView textInstruction5) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClearCache = btnClearcache;
    this.btnReportChannel = btnReportChannel;
    this.btnRestartApp = btnRestartApp;
    this.headerSimpleRecording = headerSimpleRecording;
    this.textInstruction = textInstruction;
    this.textInstruction2 = textInstruction2;
    this.textInstruction3 = textInstruction3;
    this.textInstruction4 = textInstruction4;
    this.textInstruction5 = textInstruction5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannelReportAlertBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree gets no layout parameters from a container
    // and is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannelReportAlertBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. That root is what bind needs. A non-null parent still supplies layout parameters for
    // the root.
    View root = inflater.inflate(com.megatvplussmartv.main.purple.R.layout.dialog_channel_report_alert, parent, false);
    // attachToParent set to true requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChannelReportAlertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Every break leaves this labeled block and skips the return, landing on the error path with
    // id still set to the lookup that failed. For example, if the first two buttons are found but
    // btn_report_channel is not, id holds that ID when the break happens, and the message names
    // it.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.btn_clearcache;
      TextView btnClearCache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.btn_report_channel;
      TextView btnReportChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnReportChannel == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.btn_restart_app;
      TextView btnRestartApp = ViewBindings.findChildViewById(rootView, id);
      if (btnRestartApp == null) {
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

      id = com.megatvplussmartv.main.purple.R.id.text_instruction2;
      TextView textInstruction2 = ViewBindings.findChildViewById(rootView, id);
      if (textInstruction2 == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.text_instruction3;
      TextView textInstruction3 = ViewBindings.findChildViewById(rootView, id);
      if (textInstruction3 == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.text_instruction4;
      TextView textInstruction4 = ViewBindings.findChildViewById(rootView, id);
      if (textInstruction4 == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.text_instruction5;
      TextView textInstruction5 = ViewBindings.findChildViewById(rootView, id);
      if (textInstruction5 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; any other root type throws
      // ClassCastException here, even after all children were found.
      return new DialogChannelReportAlertBinding((FrameLayout) rootView, btnCancel, btnClearCache,
          btnReportChannel, btnRestartApp, headerSimpleRecording, textInstruction, textInstruction2,
          textInstruction3, textInstruction4, textInstruction5);
    }
    // getResourceName turns the numeric ID into its full resource name, giving a readable message
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
