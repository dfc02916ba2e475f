/*
 * Wraps a program guide row layout whose FrameLayout root contains a single
 * ProgramGuideRowGridView. The inflate overloads inflate the layout and pass the root to bind.
 * bind finds the grid view or throws, so a returned binding always holds both views.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.egeniq.androidtvprogramguide.row.ProgramGuideRowGridView;
import com.megatvplussmartv.main.purple.R;

public final class ProgramGuideRowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgramGuideRowGridView row;

  public ProgramGuideRowBinding(@NonNull FrameLayout rootView,
      @NonNull ProgramGuideRowGridView row) {
    this.rootView = rootView;
    this.row = row;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramGuideRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramGuideRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens afterwards, so bind receives the
    // root and not the parent.
    View root = inflater.inflate(R.layout.programguide_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramGuideRowBinding bind(@NonNull View rootView) {
    // The view is required; break out with its id when it is missing.
    int id;
    missingId: {
      id = R.id.row;
      ProgramGuideRowGridView row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so the grid cannot be the root itself. The cast
      // requires the root to be a FrameLayout.
      return new ProgramGuideRowBinding((FrameLayout) rootView, row);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
