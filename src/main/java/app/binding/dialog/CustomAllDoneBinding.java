/*
 * Binds the all-done layout, whose root is a ParallaxLinearLayout holding a LottieAnimationView,
 * to typed fields. With only one required child, bind checks it directly instead of using a
 * labelled block. It then passes the root twice, as rootView and as parallaxLayout, so both fields
 * refer to the same view.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnotec.androidx.videoplayer.introScreen.parallax.ParallaxLinearLayout;
import com.megatvplussmartv.main.purple.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CustomAllDoneBinding implements ViewBinding {
  @NonNull
  public final ParallaxLinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ParallaxLinearLayout parallaxLayout;

  public CustomAllDoneBinding(@NonNull ParallaxLinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ParallaxLinearLayout parallaxLayout) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.parallaxLayout = parallaxLayout;
  }

  @Override
  @NonNull
  public ParallaxLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAllDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other bindings, parent only supplies layout params unless attachToParent is true, in
   * which case it must be non-null.
   */
  @NonNull
  public static CustomAllDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_foralldone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAllDoneBinding bind(@NonNull View rootView) {
    LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, R.id.animationView);
    if (animationView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.animationView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the inflated root is of another type. The animation lookup runs
    // first, so a missing child is reported before a wrong root.
    ParallaxLinearLayout parallaxLayout = (ParallaxLinearLayout) rootView;

    return new CustomAllDoneBinding((ParallaxLinearLayout) rootView, animationView, parallaxLayout);
  }
}
