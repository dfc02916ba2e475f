/*
 * Binds the fragment_slide layout, whose root is a ParallaxLinearLayout holding an image view and
 * title and description text views. inflate creates the tree and calls bind, which resolves the
 * three children and returns an instance or throws with the first missing id. The root appears
 * twice, as rootView and as slideBackground.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.androidx.videoplayer.introScreen.parallax.ParallaxLinearLayout;
import com.megatvplussmartv.main.purple.R;

public final class SlideBinding implements ViewBinding {
  @NonNull
  public final ParallaxLinearLayout rootView;

  @NonNull
  public final ImageView imageSlide;

  @NonNull
  public final ParallaxLinearLayout slideBackground;

  @NonNull
  public final TextView txtDescriptionSlide;

  @NonNull
  public final TextView txtTitleSlide;

  public SlideBinding(@NonNull ParallaxLinearLayout rootView, @NonNull ImageView imageSlide,
      @NonNull ParallaxLinearLayout slideBackground, @NonNull TextView txtDescriptionSlide,
      @NonNull TextView txtTitleSlide) {
    this.rootView = rootView;
    this.imageSlide = imageSlide;
    this.slideBackground = slideBackground;
    this.txtDescriptionSlide = txtDescriptionSlide;
    this.txtTitleSlide = txtTitleSlide;
  }

  @Override
  @NonNull
  public ParallaxLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is deferred to addView so that bind receives the slide root, not the parent. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.image_slide;
      ImageView imageSlide = ViewBindings.findChildViewById(rootView, id);
      if (imageSlide == null) {
        break missingId;
      }

      // slideBackground is the root itself, cast rather than looked up, because findChildViewById
      // searches only below the root. The cast sits between lookups but leaves id unchanged, so a
      // later failure still reports the last searched id.
      ParallaxLinearLayout slideBackground = (ParallaxLinearLayout) rootView;

      id = R.id.txt_description_slide;
      TextView txtDescriptionSlide = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionSlide == null) {
        break missingId;
      }

      id = R.id.txt_title_slide;
      TextView txtTitleSlide = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleSlide == null) {
        break missingId;
      }

      return new SlideBinding((ParallaxLinearLayout) rootView, imageSlide, slideBackground,
          txtDescriptionSlide, txtTitleSlide);
    }
    // For example, with image_slide found and txt_title_slide absent, id was last set to
    // txt_title_slide, and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
