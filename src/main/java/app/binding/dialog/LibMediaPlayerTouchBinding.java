/*
 * Binds the lib_media_player_touch layout to typed fields, where the root FrameLayout itself also
 * serves as the touch panel. inflate builds the tree and hands its root to bind. bind looks up
 * three child views by id and returns a binding, or throws naming the first id that is missing.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fof.android.vlcplayer.R;

public final class LibMediaPlayerTouchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView adjustIcon;

  @NonNull
  public final ProgressBar adjustProgressBar;

  /**
   * Holds the same object as rootView, because bind assigns the root here instead of searching for
   * a child.
   */
  @NonNull
  public final FrameLayout layoutTouchPanel;

  @NonNull
  public final LinearLayout llAdjustIndicatorWrapper;

  public LibMediaPlayerTouchBinding(@NonNull FrameLayout rootView, @NonNull ImageView adjustIcon,
      @NonNull ProgressBar adjustProgressBar, @NonNull FrameLayout layoutTouchPanel,
      @NonNull LinearLayout llAdjustIndicatorWrapper) {
    this.rootView = rootView;
    this.adjustIcon = adjustIcon;
    this.adjustProgressBar = adjustProgressBar;
    this.layoutTouchPanel = layoutTouchPanel;
    this.llAdjustIndicatorWrapper = llAdjustIndicatorWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibMediaPlayerTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibMediaPlayerTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is referenced through the fully qualified resource class, while bind takes ids
    // from the imported R. Those ids must identify views inside this layout or bind throws.
    View root = inflater.inflate(com.megatvplussmartv.main.purple.R.layout.lib_media_player_touch,
        parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibMediaPlayerTouchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adjustIcon;
      ImageView adjustIcon = ViewBindings.findChildViewById(rootView, id);
      if (adjustIcon == null) {
        break missingId;
      }

      id = R.id.adjustProgressBar;
      ProgressBar adjustProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (adjustProgressBar == null) {
        break missingId;
      }

      // No lookup happens here: findChildViewById only searches beneath the root, so the root is
      // cast and reused as the panel. A root that is not a FrameLayout throws ClassCastException.
      FrameLayout layoutTouchPanel = (FrameLayout) rootView;

      id = R.id.llAdjustIndicatorWrapper;
      LinearLayout llAdjustIndicatorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llAdjustIndicatorWrapper == null) {
        break missingId;
      }

      return new LibMediaPlayerTouchBinding((FrameLayout) rootView, adjustIcon, adjustProgressBar,
          layoutTouchPanel, llAdjustIndicatorWrapper);
    }
    // Example: if adjustIcon is found but adjustProgressBar is not, id equals
    // R.id.adjustProgressBar at this point. The message names it, and llAdjustIndicatorWrapper is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
