/*
 * Binds dashboard poster cards for movies, series, episodes and live channels, choosing each
 * card's title, image and placeholder by the item's runtime type. The card size depends on an
 * episode flag: wide cards for episodes, portrait posters for everything else. When an episode
 * listener is given, each card's existing focus listener is wrapped so the listener hears of focus
 * gains after the base class's own handling has run. The constructors chain, so the optional
 * listener and the episode flag are set only after the base constructor has returned.
 */
package presenters;

import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;
import com.zalnotec.androidx.videoplayer.models.SeriesInfoModel;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;
import com.zalnotec.androidx.videoplayer.views.ChannelCardView;

/** The posters of the movie, series and recently viewed rows; the "+" tile chooses the category. */
public class HomeContentPresenter extends DashboardCardPresenter {

    public interface IHomeContentHandler extends ItemSelectedHandler {
    }

    public HomeContentPresenter(IHomeContentHandler handler, boolean isFocusAnimated, VerticalGridView gridView, String tabState,
                                boolean isSetupComplete) {
        super(handler, isFocusAnimated, gridView, tabState, isSetupComplete);
    }

    /**
     * Episode cards are 200 by 112 dp, a wide still frame. Every other item gets a 110 by 160 dp
     * portrait poster.
     */
    @Override
    protected int widthDp() {
        return isEpisode ? 200 : 110;
    }

    @Override
    protected int heightDp() {
        return isEpisode ? 112 : 160;
    }

    @Override
    protected void bind(ChannelCardView card, Object item) {
        // An item of any other type keeps a null name and image and the movie placeholder, and is
        // still passed to setTitle and isAddTile.
        String name = null;
        String image = null;
        int placeholder = R.drawable.ic_default_movie_bg_new;
        if (item instanceof VodModel) {
            name = ((VodModel) item).getName();
            image = ((VodModel) item).getStream_icon();
        } else if (item instanceof SeriesModel) {
            name = ((SeriesModel) item).getName();
            image = ((SeriesModel) item).getCover();
        } else if (item instanceof SeriesInfoModel.Episodes) {
            name = ((SeriesInfoModel.Episodes) item).getName();
            image = ((SeriesInfoModel.Episodes) item).getMovie_image();
        } else if (item instanceof LiveChannelWithEpgModel || item instanceof LiveChannelModel) {
            // A channel with guide data is unwrapped to its plain channel model, so both kinds
            // read the same name and logo. Channels get the TV placeholder instead of the movie
            // one.
            LiveChannelModel channel = item instanceof LiveChannelWithEpgModel ? ((LiveChannelWithEpgModel) item).getLiveTVModel() : (LiveChannelModel) item;
            name = channel.getName();
            image = channel.getStream_icon();
            placeholder = R.drawable.new_ic_tv;
        }
        card.setTitle(name);
        // The add tile is recognised by its title, so it gets the fixed tile background and no
        // image load.
        if (isAddTile(name)) {
            card.getImageView().setImageResource(R.drawable.dashboard_tile_bg);
        } else {
            loadImage(card, image, placeholder);
        }
    }

    /** The NUL layout's listener of these cards. */
    public interface Listener extends CardListener {
    }

    /** Told when an episode card has first taken focus (its card grew). */
    public interface EpisodeListener {
        void markAnimated();
    }

    /**
     * This stays null unless one of the constructors taking an EpisodeListener is used.
     * onCreateViewHolder checks it before wrapping the focus listener.
     */
    private EpisodeListener episodeListener;
    /**
     * This is false unless the seven-argument constructor is used. widthDp and heightDp read it to
     * pick the card size.
     */
    private boolean isEpisode;

    public HomeContentPresenter(Listener listener, boolean isFocusAnimated, VerticalGridView gridView, String tabState,
                                boolean isSetupComplete) {
        super(listener, isFocusAnimated, gridView, tabState, isSetupComplete);
    }

    public HomeContentPresenter(Listener listener, boolean isFocusAnimated, VerticalGridView gridView, String tabState,
                                boolean isSetupComplete, EpisodeListener episodeListener) {
        this(listener, isFocusAnimated, gridView, tabState, isSetupComplete);
        this.episodeListener = episodeListener;
    }

    /** The episodes of a series (wide cards), with the listener told of the first focused one. */
    public HomeContentPresenter(Listener listener, boolean isFocusAnimated, VerticalGridView gridView, String tabState,
                                boolean isSetupComplete, EpisodeListener episodeListener, boolean isEpisode) {
        this(listener, isFocusAnimated, gridView, tabState, isSetupComplete, episodeListener);
        this.isEpisode = isEpisode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ViewHolder holder = super.onCreateViewHolder(parent);
        // The base holder's focus listener is captured so the wrapper can run it first and keep
        // the base's focus behaviour.
        View.OnFocusChangeListener focus = holder.view.getOnFocusChangeListener();
        if (episodeListener != null) {
            // The wrapper is installed only when an episode listener exists. markAnimated is
            // called on every focus gain while focus animation is on, so any once-only handling is
            // left to the listener.
            holder.view.setOnFocusChangeListener((v, hasFocus) -> {
                focus.onFocusChange(v, hasFocus);
                if (hasFocus && isFocusAnimated) {
                    episodeListener.markAnimated();
                }
            });
        }
        return holder;
    }
}
