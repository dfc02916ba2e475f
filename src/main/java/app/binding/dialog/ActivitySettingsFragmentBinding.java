/*
 * Binds a settings screen layout made of a FrameLayout root holding a fragment container and a
 * PageHeaderView. The inflate overloads inflate without attaching, optionally add the root to a
 * parent, and then call bind. bind looks up the container first and the header second, throwing
 * with the id of whichever is missing first. A returned binding therefore always has both
 * children.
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

import com.zalnotec.androidx.videoplayer.views.PageHeaderView;
import com.megatvplussmartv.main.purple.R;

public final class ActivitySettingsFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Shares its type with rootView but is a separate child looked up by id. findChildViewById
   * searches only below the root, so the root cannot serve as its own container.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final PageHeaderView headerView;

  public ActivitySettingsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull PageHeaderView headerView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true and a null parent, addView
    // below throws.
    View root = inflater.inflate(R.layout.activity_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsFragmentBinding bind(@NonNull View rootView) {
    // Every view is required; break out with the id of the first one that is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // This lookup runs only after the container was found. If both views are missing, the
      // message names fragment_container.
      id = R.id.header_view;
      PageHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout. The cast throws ClassCastException for any other
      // root type.
      return new ActivitySettingsFragmentBinding((FrameLayout) rootView, fragmentContainer,
          headerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
