/*
 * Holds typed references into the recording list layout: a vertical grid for items, a no-data text
 * and two label texts, all under a LinearLayout root. inflate builds the tree without attaching
 * it, adds it to the parent if asked, then calls bind. bind resolves each child in order and
 * either returns the holder or throws for the first id it cannot find.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megatvplussmartv.main.purple.R;

public final class LayoutRecordingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind fills this slot by casting the root itself
   * rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout dashboardVideos;

  @NonNull
  public final VerticalGridView recyclerView;

  @NonNull
  public final TextView textNoData;

  @NonNull
  public final TextView txtfreelable;

  @NonNull
  public final TextView txthowmuch;

  public LayoutRecordingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dashboardVideos, @NonNull VerticalGridView recyclerView,
      @NonNull TextView textNoData, @NonNull TextView txtfreelable, @NonNull TextView txthowmuch) {
    this.rootView = rootView;
    this.dashboardVideos = dashboardVideos;
    this.recyclerView = recyclerView;
    this.textNoData = textNoData;
    this.txtfreelable = txtfreelable;
    this.txthowmuch = txthowmuch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layoutrecording, parent, false);
    // Attaching happens here rather than inside inflater.inflate, so a null parent combined with
    // attachToParent true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordingBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      // This is not a lookup, so it cannot break out. A root that is not a LinearLayout throws
      // ClassCastException here, before any child is searched.
      LinearLayout dashboardVideos = (LinearLayout) rootView;

      id = R.id.recyclerView;
      // The generic lookup is cast to the assigned type, so a view with this id that is not a
      // VerticalGridView fails with ClassCastException rather than breaking out.
      VerticalGridView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_no_data;
      TextView textNoData = ViewBindings.findChildViewById(rootView, id);
      if (textNoData == null) {
        break missingId;
      }

      id = R.id.txtfreelable;
      TextView txtfreelable = ViewBindings.findChildViewById(rootView, id);
      if (txtfreelable == null) {
        break missingId;
      }

      id = R.id.txthowmuch;
      TextView txthowmuch = ViewBindings.findChildViewById(rootView, id);
      if (txthowmuch == null) {
        break missingId;
      }

      return new LayoutRecordingBinding((LinearLayout) rootView, dashboardVideos, recyclerView,
          textNoData, txtfreelable, txthowmuch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
