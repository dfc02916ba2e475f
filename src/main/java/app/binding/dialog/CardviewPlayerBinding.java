/*
 * Binds a player card layout whose root FrameLayout is itself the card and holds one required
 * image view. inflate and inflateWithParent build the layout and pass its root to bind. bind
 * either returns a binding with every field set or throws.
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

public final class CardviewPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemCard;

  @NonNull
  public final ImageView subImage1;

  public CardviewPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemCard,
      @NonNull ImageView subImage1) {
    this.rootView = rootView;
    this.itemCard = itemCard;
    this.subImage1 = subImage1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewPlayerBinding bind(@NonNull View rootView) {
      // The root view doubles as the item card.
      final FrameLayout itemCard = (FrameLayout) rootView;

      final int id;
      final ImageView subImage1;
      id = R.id.sub_image1;
      subImage1 = ViewBindings.findChildViewById(rootView, id);
      // A missing sub_image1 ends bind here with a NullPointerException that gives that id's full
      // resource name.
      if (subImage1 == null) {
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

    // rootView and itemCard are the same object, so either field reaches the root, and a root that
    // is not a FrameLayout has already failed at the earlier cast.
    return new CardviewPlayerBinding((FrameLayout)rootView, itemCard, subImage1);
  }

  @NonNull
  public static CardviewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static CardviewPlayerBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root, and when attachToParent is true,
    // parent must be non-null.
    final View root = inflater.inflate(R.layout.cardview_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }
}
