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

import u1836u1823u1825.u182du1827u1812_2;
import u1836u1823u1825.u183eu182au1834_2;

public final class VodGridItemBinding implements u1820u1822u182f.u1833u1811u1826_2 {
    @u182du1827u1812_2
    public final RelativeLayout rootView;
    @u182du1827u1812_2
    public final CardView cardView;
    @u182du1827u1812_2
    public final FrameLayout flwatched;
    /**
     * Never found by id. It always equals rootView when the instance comes from bind.
     */
    @u182du1827u1812_2
    public final RelativeLayout frameVod;
    @u182du1827u1812_2
    public final ImageView imgFavourite;
    @u182du1827u1812_2
    public final ImageView imgLock;
    @u182du1827u1812_2
    public final ImageView ivRecentWatch;
    @u182du1827u1812_2
    public final ImageView layoutVideoOfTheDay;
    @u182du1827u1812_2
    public final LinearLayout linearBottom;
    @u182du1827u1812_2
    public final ImageView mediaImage;
    @u182du1827u1812_2
    public final RelativeLayout rlMoviePoster;
    @u182du1827u1812_2
    public final TextView textDescription;
    @u182du1827u1812_2
    public final TextView textName;

    /**
     * Accepts rootView and frameVod as separate arguments, but nothing here requires them to be
     * equal. Only bind makes them the same view.
     */
    public VodGridItemBinding(
            @u182du1827u1812_2 RelativeLayout rootView,
            @u182du1827u1812_2 CardView cardView,
            @u182du1827u1812_2 FrameLayout flwatched,
            @u182du1827u1812_2 RelativeLayout frameVod,
            @u182du1827u1812_2 ImageView imgFavourite,
            @u182du1827u1812_2 ImageView imgLock,
            @u182du1827u1812_2 ImageView ivRecentWatch,
            @u182du1827u1812_2 ImageView layoutVideoOfTheDay,
            @u182du1827u1812_2 LinearLayout linearBottom,
            @u182du1827u1812_2 ImageView mediaImage,
            @u182du1827u1812_2 RelativeLayout rlMoviePoster,
            @u182du1827u1812_2 TextView textDescription,
            @u182du1827u1812_2 TextView textName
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
    @u182du1827u1812_2
    public RelativeLayout getRoot() {
        return rootView;
    }

    @u182du1827u1812_2
    public static VodGridItemBinding bind(@u182du1827u1812_2 View view) {
        // Names the resource of the latest lookup, so the throw at the end reports the first
        // widget that came back null.
        int id;
        id = R.id.card_view;
        CardView cardView = (CardView) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
        if (cardView != null) {
            // Checked before the root cast below, so a root of the wrong type is detected only
            // after card_view and flwatched are found.
            id = R.id.flwatched;
            FrameLayout flwatched = (FrameLayout) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
            if (flwatched != null) {
                // The root view doubles as the frameVod field
                RelativeLayout frameVod = (RelativeLayout) view;
                // The remaining ids are looked up under the same root, in declaration order, each
                // one inside the previous check.
                id = R.id.img_favourite;
                ImageView imgFavourite = (ImageView) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
                if (imgFavourite != null) {
                    id = R.id.img_lock;
                    ImageView imgLock = (ImageView) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
                    if (imgLock != null) {
                        id = R.id.iv_recent_watch;
                        ImageView ivRecentWatch = (ImageView) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
                        if (ivRecentWatch != null) {
                            // Although the name reads like a layout, the result is cast to
                            // ImageView. A view of another class under this id throws
                            // ClassCastException.
                            id = R.id.layoutVideoOfTheDay;
                            ImageView layoutVideoOfTheDay = (ImageView) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
                            if (layoutVideoOfTheDay != null) {
                                id = R.id.linear_bottom;
                                LinearLayout linearBottom = (LinearLayout) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
                                if (linearBottom != null) {
                                    id = R.id.media_image;
                                    ImageView mediaImage = (ImageView) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
                                    if (mediaImage != null) {
                                        id = R.id.rl_movie_poster;
                                        RelativeLayout rlMoviePoster = (RelativeLayout) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
                                        if (rlMoviePoster != null) {
                                            id = R.id.text_description;
                                            TextView textDescription = (TextView) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
                                            if (textDescription != null) {
                                                id = R.id.text_name;
                                                TextView textName = (TextView) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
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

    @u182du1827u1812_2
    public static VodGridItemBinding inflate(@u182du1827u1812_2 LayoutInflater inflater) {
        // Builds a detached item with no parent layout params; the caller is responsible for
        // adding the root to a container.
        return inflate(inflater, null, false);
    }

    @u182du1827u1812_2
    public static VodGridItemBinding inflate(@u182du1827u1812_2 LayoutInflater inflater, @u183eu182au1834_2 ViewGroup parent, boolean attachToParent) {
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
