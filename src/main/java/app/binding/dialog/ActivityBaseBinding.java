/*
 * Binds the base activity layout: a FrameLayout root holding a background image, a sub layout
 * container and an overlay view. inflate builds the tree and hands it to bind. bind checks
 * image_background, sub_layout and view_layer in that order and throws naming the first one that
 * is absent.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megatvplussmartv.main.purple.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Always the same object as rootView, since bind fills it from the cast root, not from a child
   * lookup.
   */
  @NonNull
  public final FrameLayout frameBase;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final FrameLayout subLayout;

  /**
   * Typed as a plain View, so any kind of view carrying view_layer is accepted.
   */
  @NonNull
  public final View viewLayer;

  public ActivityBaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameBase,
      @NonNull ImageView imageBackground, @NonNull FrameLayout subLayout, @NonNull View viewLayer) {
    this.rootView = rootView;
    this.frameBase = frameBase;
    this.imageBackground = imageBackground;
    this.subLayout = subLayout;
    this.viewLayer = viewLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    // The parent is dereferenced only when attachToParent is true, so passing null is allowed when
    // not attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      FrameLayout frameBase = (FrameLayout) rootView;

      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.sub_layout;
      FrameLayout subLayout = ViewBindings.findChildViewById(rootView, id);
      if (subLayout == null) {
        break missingId;
      }

      id = R.id.view_layer;
      // Because the target type is View, this lookup can only fail when the id is absent, never
      // through a type mismatch.
      View viewLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewLayer == null) {
        break missingId;
      }

      return new ActivityBaseBinding((FrameLayout) rootView, frameBase, imageBackground, subLayout,
          viewLayer);
    }
    // getResourceName turns the stored int back into a readable package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
