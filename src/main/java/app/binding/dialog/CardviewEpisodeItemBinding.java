/*
 * Gives typed access to the views of an episode card layout: the flwatched frame, favourite and
 * lock icons, layoutVideoOfTheDay, the media image, the bottom bar and the name and description
 * texts. inflate builds the tree and passes it to bind, which looks up each child by id and throws
 * naming the first absent one, so a constructed object always holds every view. The outer
 * FrameLayout is exposed twice, as rootView and frameVod.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megatvplussmartv.main.purple.R;

public final class CardviewEpisodeItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flwatched;

  @NonNull
  public final FrameLayout frameVod;

  @NonNull
  public final ImageView imgFavourite;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView layoutVideoOfTheDay;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final RelativeLayout rlBottomview;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  /**
   * Takes frameVod separately even though bind passes rootView for it, so both fields refer to the
   * same FrameLayout object whenever the binding is built through bind.
   */
  public CardviewEpisodeItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flwatched,
      @NonNull FrameLayout frameVod, @NonNull ImageView imgFavourite, @NonNull ImageView imgLock,
      @NonNull ImageView layoutVideoOfTheDay, @NonNull LinearLayout linearBottom,
      @NonNull ImageView mediaImage, @NonNull RelativeLayout rlBottomview,
      @NonNull TextView textDescription, @NonNull TextView textName) {
    this.rootView = rootView;
    this.flwatched = flwatched;
    this.frameVod = frameVod;
    this.imgFavourite = imgFavourite;
    this.imgLock = imgLock;
    this.layoutVideoOfTheDay = layoutVideoOfTheDay;
    this.linearBottom = linearBottom;
    this.mediaImage = mediaImage;
    this.rlBottomview = rlBottomview;
    this.textDescription = textDescription;
    this.textName = textName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand so that the returned root is the card's own top view,
    // which bind needs for its FrameLayout cast and its child lookups.
    View root = inflater.inflate(R.layout.cardview_episode_item, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewEpisodeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookup order matches the field order, so when several views are absent only the first one in
    // this sequence, such as flwatched before text_name, appears in the exception.
    missingId: {
      id = R.id.flwatched;
      FrameLayout flwatched = ViewBindings.findChildViewById(rootView, id);
      if (flwatched == null) {
        break missingId;
      }

      // The root view itself is the frameVod view.
      FrameLayout frameVod = (FrameLayout) rootView;

      id = R.id.img_favourite;
      ImageView imgFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavourite == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.layoutVideoOfTheDay;
      ImageView layoutVideoOfTheDay = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoOfTheDay == null) {
        break missingId;
      }

      id = R.id.linear_bottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.media_image;
      ImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.rl_bottomview;
      RelativeLayout rlBottomview = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomview == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Reached only after all eight child lookups found their views; rootView is passed both as
      // the root and, through frameVod, as a named field.
      return new CardviewEpisodeItemBinding((FrameLayout) rootView, flwatched, frameVod,
          imgFavourite, imgLock, layoutVideoOfTheDay, linearBottom, mediaImage, rlBottomview,
          textDescription, textName);
    }
    // Converts the numeric id left by the failing lookup into its resource name, so the message
    // says which view, for example the img_lock entry, the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
