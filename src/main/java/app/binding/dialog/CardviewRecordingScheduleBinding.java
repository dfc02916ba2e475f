/*
 * Gives typed access to a recording-schedule card whose FrameLayout root carries three text views
 * for name, status and time. inflate creates the tree and optionally attaches it. bind then
 * resolves the children in order and either returns the holder or throws an exception naming the
 * first absent id.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.megatvplussmartv.main.purple.R;

import u1820u1822u182f.u1833u1811u1826_2;
import u1820u1822u182f.u182au1814u1836_2;
import u1836u1823u1825.u182du1827u1812_2;
import u1836u1823u1825.u183eu182au1834_2;

public final class CardviewRecordingScheduleBinding implements u1833u1811u1826_2 {
  @u182du1827u1812_2
  public final FrameLayout rootView;

  /**
   * Same object as rootView: bind passes the root for both, so this field is an alias rather than
   * a separate child.
   */
  @u182du1827u1812_2
  public final FrameLayout frameRecording;

  @u182du1827u1812_2
  public final TextView textName;

  @u182du1827u1812_2
  public final TextView textStatus;

  @u182du1827u1812_2
  public final TextView textTime;

  public CardviewRecordingScheduleBinding(@u182du1827u1812_2 FrameLayout rootView,
      @u182du1827u1812_2 FrameLayout frameRecording, @u182du1827u1812_2 TextView textName,
      @u182du1827u1812_2 TextView textStatus, @u182du1827u1812_2 TextView textTime) {
    this.rootView = rootView;
    this.frameRecording = frameRecording;
    this.textName = textName;
    this.textStatus = textStatus;
    this.textTime = textTime;
  }

  @Override
  @u182du1827u1812_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @u182du1827u1812_2
  public static CardviewRecordingScheduleBinding inflate(@u182du1827u1812_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @u182du1827u1812_2
  public static CardviewRecordingScheduleBinding inflate(@u182du1827u1812_2 LayoutInflater inflater,
      @u183eu182au1834_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only shapes the layout params; attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.cardview_recording_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @u182du1827u1812_2
  public static CardviewRecordingScheduleBinding bind(@u182du1827u1812_2 View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not a FrameLayout throws
      // ClassCastException at once instead of the missing-view error.
      FrameLayout frameRecording = (FrameLayout) rootView;

      // Order matters for the error: text_name is checked first, so if it and text_time are both
      // missing, only text_name is reported.
      id = R.id.text_name;
      TextView textName = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      return new CardviewRecordingScheduleBinding((FrameLayout) rootView, frameRecording, textName,
          textStatus, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
