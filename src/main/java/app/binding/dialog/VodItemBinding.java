/*
 * Binds the views of the cardview_vod_item layout to typed final fields, so callers reach each
 * child without repeated lookups. Both inflate overloads create the layout and hand its root to
 * bind. bind can also be called on its own with a view inflated elsewhere. bind throws unless
 * every required child id is found, so a constructed binding never holds a null field.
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

public final class VodItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWatched;

  /**
   * This view is not found by id. bind assigns the root view itself here, so frameVod and rootView
   * always refer to one FrameLayout.
   */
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
   * Stores the given views without checking them; going through bind is what ensures that each one
   * came from a successful lookup.
   */
  public VodItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flWatched,
      @NonNull FrameLayout frameVod, @NonNull ImageView imgFavourite, @NonNull ImageView imgLock,
      @NonNull ImageView layoutVideoOfTheDay, @NonNull LinearLayout linearBottom,
      @NonNull ImageView mediaImage, @NonNull RelativeLayout rlBottomview,
      @NonNull TextView textDescription, @NonNull TextView textName) {
    this.rootView = rootView;
    this.flWatched = flWatched;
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
  public static VodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached by hand afterwards. If attachToParent is
    // true and parent is null, addView throws a NullPointerException. A parent passed with false
    // still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.cardview_vod_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VodItemBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the error names the first missing view.
    int id;
    // Any failed lookup breaks out to the throw after this block. The return inside the block is
    // reached only when every lookup succeeds.
    missingId: {
      id = R.id.flwatched;
      FrameLayout flWatched = ViewBindings.findChildViewById(rootView, id);
      if (flWatched == null) {
        break missingId;
      }

      // The root is cast instead of searched. A root that is not a FrameLayout throws
      // ClassCastException here, after only flwatched has been checked.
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

      // The root is cast again for the rootView field, so both FrameLayout fields share one
      // instance.
      return new VodItemBinding((FrameLayout) rootView, flWatched, frameVod, imgFavourite, imgLock,
          layoutVideoOfTheDay, linearBottom, mediaImage, rlBottomview, textDescription, textName);
    }
    // Turns the recorded numeric id into a resource name of the form package:id/img_lock, so the
    // message names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
