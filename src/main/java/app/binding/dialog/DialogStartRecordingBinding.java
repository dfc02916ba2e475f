/*
 * Holds typed references to every view of the start-recording dialog layout. Callers get an
 * instance from an inflate overload, which inflates the layout and hands the root to bind, or by
 * calling bind on a root that is already inflated. bind looks up all twelve child views by id in
 * field order and either returns a complete binding or throws. The fields are final and set once
 * by the constructor, so a binding always refers to the single view tree it was built from.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fof.android.vlcplayer.R;

public final class DialogStartRecordingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnChangeDirectory;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etDuration;

  /**
   * Declared as TextView, unlike the EditText fields etDuration and etName. bind casts whatever
   * view carries this id to TextView, so the layout must supply a TextView or a subclass of it.
   */
  @NonNull
  public final TextView etEndTime;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView etStartTime;

  @NonNull
  public final TextView headerScheduleRecording;

  @NonNull
  public final TextView headerSimpleRecording;

  /**
   * This container is required like every other field, so the layout must always include it.
   */
  @NonNull
  public final LinearLayout llScheduleRecordingField;

  @NonNull
  public final TextView textRecordingPath;

  @NonNull
  public final TextView textRecordingSaveLabel;

  /**
   * Stores the views as given without checking them. Only bind guarantees that each one was
   * actually found, so a direct caller must pass real, non-null views.
   */
  public DialogStartRecordingBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnChangeDirectory, @NonNull TextView btnOk, @NonNull EditText etDuration,
      @NonNull TextView etEndTime, @NonNull EditText etName, @NonNull TextView etStartTime,
      @NonNull TextView headerScheduleRecording, @NonNull TextView headerSimpleRecording,
      @NonNull LinearLayout llScheduleRecordingField, @NonNull TextView textRecordingPath,
      @NonNull TextView textRecordingSaveLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnChangeDirectory = btnChangeDirectory;
    this.btnOk = btnOk;
    this.etDuration = etDuration;
    this.etEndTime = etEndTime;
    this.etName = etName;
    this.etStartTime = etStartTime;
    this.headerScheduleRecording = headerScheduleRecording;
    this.headerSimpleRecording = headerSimpleRecording;
    this.llScheduleRecordingField = llScheduleRecordingField;
    this.textRecordingPath = textRecordingPath;
    this.textRecordingSaveLabel = textRecordingSaveLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachToRoot is false. With true the inflater would return the parent, so attaching by hand
    // below keeps bind working on the inflated root itself.
    View root = inflater.inflate(com.megatvplussmartv.main.purple.R.layout.dialog_start_recording,
        parent, false);
    // The parent is marked nullable, but passing attachToParent as true with a null parent throws
    // a NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartRecordingBinding bind(@NonNull View rootView) {
    // Every view is required; break out with the id of the first one that is missing.
    int id;
    // Lookups run in field order, so when several views are missing only the earliest is reported.
    // For example, a layout lacking both btn_ok and et_name reports btn_ok.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Ids are read from two generated R classes, the imported one and the fully qualified one.
      // Each id only has to resolve to a view under rootView at runtime.
      id = com.megatvplussmartv.main.purple.R.id.btn_change_directory;
      TextView btnChangeDirectory = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeDirectory == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.et_duration;
      EditText etDuration = ViewBindings.findChildViewById(rootView, id);
      if (etDuration == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.et_end_time;
      // The local type decides the checked cast. A view with this id that is not a TextView fails
      // with ClassCastException instead of the missing-view exception.
      TextView etEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etEndTime == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.et_start_time;
      TextView etStartTime = ViewBindings.findChildViewById(rootView, id);
      if (etStartTime == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.header_schedule_recording;
      TextView headerScheduleRecording = ViewBindings.findChildViewById(rootView, id);
      if (headerScheduleRecording == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.header_simple_recording;
      TextView headerSimpleRecording = ViewBindings.findChildViewById(rootView, id);
      if (headerSimpleRecording == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.ll_schedule_recording_field;
      LinearLayout llScheduleRecordingField = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleRecordingField == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.text_recording_path;
      TextView textRecordingPath = ViewBindings.findChildViewById(rootView, id);
      if (textRecordingPath == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.textRecordingSaveLabel;
      TextView textRecordingSaveLabel = ViewBindings.findChildViewById(rootView, id);
      if (textRecordingSaveLabel == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups succeeded. The cast requires the layout
      // root to be a FrameLayout.
      return new DialogStartRecordingBinding((FrameLayout) rootView, btnCancel, btnChangeDirectory,
          btnOk, etDuration, etEndTime, etName, etStartTime, headerScheduleRecording,
          headerSimpleRecording, llScheduleRecordingField, textRecordingPath,
          textRecordingSaveLabel);
    }
    // getResourceName gives the full package:type/entry name. A missing Cancel button therefore
    // yields a message ending in id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
