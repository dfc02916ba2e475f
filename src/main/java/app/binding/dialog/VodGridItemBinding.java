/*
 * Binds the vod_grid_layout item layout, whose root is a RelativeLayout, to typed widget
 * references. inflate creates the tree and passes it to bind. bind checks eleven child ids in a
 * fixed order and reuses the root itself as the frameVod field, so that view is never looked up by
 * id. A missing child stops the chain and raises one exception naming its id. Otherwise every
 * field points into the same inflated tree, and getRoot returns its top view.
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

import androidx.cardview.widget.CardView;

import com.megatvplussmartv.main.purple.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VodGridItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout flwatched;
    /**
     * Never found by id. It always equals rootView when the instance comes from bind.
     */
    @NonNull
    public final RelativeLayout frameVod;
    @NonNull
    public final ImageView imgFavourite;
    @NonNull
    public final ImageView imgLock;
    @NonNull
    public final ImageView ivRecentWatch;
    @NonNull
    public final ImageView layoutVideoOfTheDay;
    @NonNull
    public final LinearLayout linearBottom;
    @NonNull
    public final ImageView mediaImage;
    @NonNull
    public final RelativeLayout rlMoviePoster;
    @NonNull
    public final TextView textDescription;
    @NonNull
    public final TextView textName;

    /**
     * Accepts rootView and frameVod as separate arguments, but nothing here requires them to be
     * equal. Only bind makes them the same view.
     */
    public VodGridItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CardView cardView,
            @NonNull FrameLayout flwatched,
            @NonNull RelativeLayout frameVod,
            @NonNull ImageView imgFavourite,
            @NonNull ImageView imgLock,
            @NonNull ImageView ivRecentWatch,
            @NonNull ImageView layoutVideoOfTheDay,
            @NonNull LinearLayout linearBottom,
            @NonNull ImageView mediaImage,
            @NonNull RelativeLayout rlMoviePoster,
            @NonNull TextView textDescription,
            @NonNull TextView textName
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.flwatched = flwatched;
        this.frameVod = frameVod;
        this.imgFavourite = imgFavourite;
        this.imgLock = imgLock;
        this.ivRecentWatch = ivRecentWatch;
        this.layoutVideoOfTheDay = layoutVideoOfTheDay;
        this.linearBottom = linearBottom;
        this.mediaImage = mediaImage;
        this.rlMoviePoster = rlMoviePoster;
        this.textDescription = textDescription;
        this.textName = textName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VodGridItemBinding bind(@NonNull View view) {
        // Names the resource of the latest lookup, so the throw at the end reports the first
        // widget that came back null.
        int id;
        id = R.id.card_view;
        CardView cardView = ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            // Checked before the root cast below, so a root of the wrong type is detected only
            // after card_view and flwatched are found.
            id = R.id.flwatched;
            FrameLayout flwatched = ViewBindings.findChildViewById(view, id);
            if (flwatched != null) {
                // The root view doubles as the frameVod field
                RelativeLayout frameVod = (RelativeLayout) view;
                // The remaining ids are looked up under the same root, in declaration order, each
                // one inside the previous check.
                id = R.id.img_favourite;
                ImageView imgFavourite = ViewBindings.findChildViewById(view, id);
                if (imgFavourite != null) {
                    id = R.id.img_lock;
                    ImageView imgLock = ViewBindings.findChildViewById(view, id);
                    if (imgLock != null) {
                        id = R.id.iv_recent_watch;
                        ImageView ivRecentWatch = ViewBindings.findChildViewById(view, id);
                        if (ivRecentWatch != null) {
                            // Although the name reads like a layout, the result is cast to
                            // ImageView. A view of another class under this id throws
                            // ClassCastException.
                            id = R.id.layoutVideoOfTheDay;
                            ImageView layoutVideoOfTheDay = ViewBindings.findChildViewById(view, id);
                            if (layoutVideoOfTheDay != null) {
                                id = R.id.linear_bottom;
                                LinearLayout linearBottom = ViewBindings.findChildViewById(view, id);
                                if (linearBottom != null) {
                                    id = R.id.media_image;
                                    ImageView mediaImage = ViewBindings.findChildViewById(view, id);
                                    if (mediaImage != null) {
                                        id = R.id.rl_movie_poster;
                                        RelativeLayout rlMoviePoster = ViewBindings.findChildViewById(view, id);
                                        if (rlMoviePoster != null) {
                                            id = R.id.text_description;
                                            TextView textDescription = ViewBindings.findChildViewById(view, id);
                                            if (textDescription != null) {
                                                id = R.id.text_name;
                                                TextView textName = ViewBindings.findChildViewById(view, id);
                                                if (textName != null) {
                                                    // Reached only when all eleven lookups succeed.
                                                    // frameVod appears twice because the root fills both
                                                    // the rootView and frameVod fields.
                                                    return new VodGridItemBinding(frameVod, cardView, flwatched, frameVod, imgFavourite, imgLock, ivRecentWatch, layoutVideoOfTheDay, linearBottom, mediaImage, rlMoviePoster, textDescription, textName);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if rl_movie_poster is absent, the eight lookups before it have passed and id is
        // R.id.rl_movie_poster. The exception message ends with that name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VodGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached item with no parent layout params; the caller is responsible for
        // adding the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VodGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater give the root layout params suited to that
        // container, while attachToRoot false keeps the root as the returned view.
        View view = inflater.inflate(R.layout.vod_grid_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, otherwise addView throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }
}
