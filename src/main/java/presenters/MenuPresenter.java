/*
 * Binds the dashboard's menu tiles at 140 by 80 dp. Each tile shows its menu name over the shared
 * tile background, and no image is loaded.
 */
package presenters;

import androidx.leanback.widget.VerticalGridView;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.models.MenuModel;
import com.zalnotec.androidx.videoplayer.views.ChannelCardView;

/** The menu tiles of the dashboard's first row. */
public class MenuPresenter extends DashboardCardPresenter {

    public interface IMenuClickHandler extends ItemSelectedHandler {
    }

    public MenuPresenter(IMenuClickHandler handler, boolean isFocusAnimated, VerticalGridView gridView, String tabState,
                         boolean isSetupComplete) {
        super(handler, isFocusAnimated, gridView, tabState, isSetupComplete);
    }

    @Override
    protected int widthDp() {
        return 140;
    }

    @Override
    protected int heightDp() {
        return 80;
    }

    @Override
    protected void bind(ChannelCardView card, Object item) {
        // Items must be MenuModel; any other type fails this cast with a ClassCastException.
        MenuModel menu = (MenuModel) item;
        card.setTitle(menu.getMenuName());
        card.getImageView().setImageResource(R.drawable.dashboard_tile_bg);
    }

    public interface Listener extends CardListener {
    }

    public MenuPresenter(Listener listener, boolean isFocusAnimated, VerticalGridView gridView, String tabState,
                         boolean isSetupComplete) {
        super(listener, isFocusAnimated, gridView, tabState, isSetupComplete);
    }
}
