/*
 * Maps the parental setting layout onto typed fields: a FrameLayout root, an inner frame_cp
 * container and four SwitchMaterial switches (sw_livetv, sw_livetv247, sw_Movies, sw_series).
 * inflate builds the view tree and passes it to bind. bind resolves frame_cp and the four switches
 * in that order, then either returns a holder with all of them or throws naming the first id it
 * could not find.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.megatvplussmartv.main.purple.R;

public final class FragmentPerentalSettingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A child found by frame_cp and distinct from rootView; bind throws if it is absent.
   */
  @NonNull
  public final FrameLayout frameCp;

  @NonNull
  public final SwitchMaterial swLivetv;

  @NonNull
  public final SwitchMaterial swLivetv247;

  @NonNull
  public final SwitchMaterial swMovies;

  @NonNull
  public final SwitchMaterial swSeries;

  /**
   * Performs no lookups or checks. bind is the path that guarantees every argument is a non-null
   * view from the same tree.
   */
  public FragmentPerentalSettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameCp, @NonNull SwitchMaterial swLivetv,
      @NonNull SwitchMaterial swLivetv247, @NonNull SwitchMaterial swMovies,
      @NonNull SwitchMaterial swSeries) {
    this.rootView = rootView;
    this.frameCp = frameCp;
    this.swLivetv = swLivetv;
    this.swLivetv247 = swLivetv247;
    this.swMovies = swMovies;
    this.swSeries = swSeries;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerentalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerentalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached even when attachToParent is true, so in that case the parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_perental_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerentalSettingBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.frame_cp;
      FrameLayout frameCp = ViewBindings.findChildViewById(rootView, id);
      if (frameCp == null) {
        break missingId;
      }

      id = R.id.sw_livetv;
      SwitchMaterial swLivetv = ViewBindings.findChildViewById(rootView, id);
      if (swLivetv == null) {
        break missingId;
      }

      id = R.id.sw_livetv247;
      SwitchMaterial swLivetv247 = ViewBindings.findChildViewById(rootView, id);
      if (swLivetv247 == null) {
        break missingId;
      }

      id = R.id.sw_Movies;
      SwitchMaterial swMovies = ViewBindings.findChildViewById(rootView, id);
      if (swMovies == null) {
        break missingId;
      }

      id = R.id.sw_series;
      SwitchMaterial swSeries = ViewBindings.findChildViewById(rootView, id);
      if (swSeries == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentPerentalSettingBinding((FrameLayout) rootView, frameCp, swLivetv,
          swLivetv247, swMovies, swSeries);
    }
    // Example: if frame_cp and sw_livetv exist but sw_livetv247 does not, id holds sw_livetv247
    // here and the message ends with that resource's name. The later switches are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
