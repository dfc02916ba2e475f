/*
 * Binds fixed 160 by 90 dp cards for the dashboard's live row. It reads the name and logo from
 * either a plain channel or a channel with guide data, and gives the add tile its fixed
 * background.
 */
package presenters;

import androidx.leanback.widget.VerticalGridView;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;
import com.zalnotec.androidx.videoplayer.views.ChannelCardView;

/** The channels of the dashboard's live row: logo and name; the "+" tile chooses the category. */
public class LiveChannelPresenter extends DashboardCardPresenter {

    public interface ILiveChannelsHandler extends ItemSelectedHandler {
    }

    public LiveChannelPresenter(ILiveChannelsHandler handler, boolean isFocusAnimated, VerticalGridView gridView, String tabState,
                                boolean isSetupComplete) {
        super(handler, isFocusAnimated, gridView, tabState, isSetupComplete);
    }

    @Override
    protected int widthDp() {
        return 160;
    }

    @Override
    protected int heightDp() {
        return 90;
    }

    @Override
    protected void bind(ChannelCardView card, Object item) {
        // A channel with guide data is unwrapped to its channel model; any other item type yields
        // null.
        LiveChannelModel channel = item instanceof LiveChannelWithEpgModel ? ((LiveChannelWithEpgModel) item).getLiveTVModel()
                : item instanceof LiveChannelModel ? (LiveChannelModel) item : null;
        if (channel == null) {
            // Items that are not channels return here and leave the card untouched, with no title
            // or image set.
            return;
        }
        card.setTitle(channel.getName());
        // The add tile is matched by its name, so it skips the image load. Real channels load
        // their logo with the TV placeholder.
        if (isAddTile(channel.getName())) {
            card.getImageView().setImageResource(R.drawable.dashboard_tile_bg);
        } else {
            loadImage(card, channel.getStream_icon(), R.drawable.new_ic_tv);
        }
    }

    public interface Listener extends CardListener {
    }

    public LiveChannelPresenter(Listener listener, boolean isFocusAnimated, VerticalGridView gridView, String tabState,
                                boolean isSetupComplete) {
        super(listener, isFocusAnimated, gridView, tabState, isSetupComplete);
    }
}
