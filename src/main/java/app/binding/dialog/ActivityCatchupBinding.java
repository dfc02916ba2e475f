/*
 * Binds the catch-up screen layout, a FrameLayout root around a BrowseFrameLayout container. The
 * inflate overloads inflate the layout and delegate to bind, which looks up the container and
 * throws if it is absent. A returned binding therefore always holds both views.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megatvplussmartv.main.purple.R;

public final class ActivityCatchupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as the leanback BrowseFrameLayout, so bind fails with ClassCastException if the view
   * with this id is a plain FrameLayout.
   */
  @NonNull
  public final BrowseFrameLayout fragmentContainer;

  public ActivityCatchupBinding(@NonNull FrameLayout rootView,
      @NonNull BrowseFrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatchupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatchupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.activity_catchup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatchupBinding bind(@NonNull View rootView) {
    // The view is required; break out with its id when it is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      BrowseFrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Otherwise this throws
      // ClassCastException, not the missing-view exception.
      return new ActivityCatchupBinding((FrameLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
