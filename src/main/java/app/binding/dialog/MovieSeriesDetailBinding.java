/*
 * Wraps the activity_movie_series_detail layout, whose only required child is the FrameLayout
 * fragment_container, in a binding that exposes that child together with the root. inflate builds
 * the tree and delegates to bind, which does the single lookup and fails fast if the child is
 * absent.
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

import com.megatvplussmartv.main.purple.R;

public final class MovieSeriesDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  public MovieSeriesDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieSeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieSeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_movie_series_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieSeriesDetailBinding bind(@NonNull View rootView) {
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView,
        R.id.fragment_container);
    // With only one required view, the lookup is checked directly instead of through a labeled
    // block, yet the exception text has the same format.
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fragment_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout; any other root type throws ClassCastException.
    return new MovieSeriesDetailBinding((FrameLayout) rootView, fragmentContainer);
  }
}
