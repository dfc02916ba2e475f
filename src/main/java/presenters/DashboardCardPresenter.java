package presenters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import com.bumptech.glide.Glide;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.views.ChannelCardView;

/**
 * A card of a dashboard row (a ChannelCardView), the common part of the menu, channel and content
 * presenters; a focused card tells the handler.
 */
public abstract class DashboardCardPresenter extends Presenter {

    /** Told of the card that takes focus. */
    public interface ItemSelectedHandler {
        void onItemSelected(Presenter.ViewHolder viewHolder, Object item);
    }

    protected final ItemSelectedHandler handler;
    protected final boolean isFocusAnimated;
    protected final VerticalGridView gridView;
    protected final String tabState;
    protected final boolean isSetupComplete;

    protected DashboardCardPresenter(ItemSelectedHandler handler, boolean isFocusAnimated, VerticalGridView gridView,
                                     String tabState, boolean isSetupComplete) {
        this.handler = handler;
        this.isFocusAnimated = isFocusAnimated;
        this.gridView = gridView;
        this.tabState = tabState;
        this.isSetupComplete = isSetupComplete;
    }

    protected abstract int widthDp();

    protected abstract int heightDp();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        ChannelCardView card = new ChannelCardView(context);
        float density = context.getResources().getDisplayMetrics().density;
        card.setLayoutParams(new ViewGroup.LayoutParams(Math.round(widthDp() * density), Math.round(heightDp() * density)));
        ViewHolder holder = new ViewHolder(card);
        card.setOnFocusChangeListener((v, hasFocus) -> {
            if (isFocusAnimated) {
                v.animate().scaleX(hasFocus ? 1.08f : 1f).scaleY(hasFocus ? 1.08f : 1f).setDuration(150).start();
            }
            if (hasFocus && handler != null && v.getTag(R.id.dashboard_card_item) != null) {
                handler.onItemSelected(holder, v.getTag(R.id.dashboard_card_item));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        ChannelCardView card = (ChannelCardView) viewHolder.view;
        card.setTag(R.id.dashboard_card_item, item);
        card.hideAll();
        bind(card, item);
    }

    protected abstract void bind(ChannelCardView card, Object item);

    /** Shows an image from an address, or the placeholder when there is none. */
    protected static void loadImage(ChannelCardView card, String url, int placeholder) {
        ImageView image = card.getImageView();
        if (url == null || url.isEmpty()) {
            Glide.with(card.getContext()).clear(image);
            image.setImageResource(placeholder);
        } else {
            Glide.with(card.getContext()).load(url).placeholder(placeholder).error(placeholder).into(image);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        ChannelCardView card = (ChannelCardView) viewHolder.view;
        card.hideAll();
        card.setTag(R.id.dashboard_card_item, null);
        if (card.getImageView() != null) {
            card.getImageView().setImageDrawable(null);
        }
    }

    /** Whether an item is a "+" tile, which chooses the row's category. */
    protected static boolean isAddTile(String name) {
        return "+".equals(name);
    }

    /**
     * The listener the NUL layout's rows give a card presenter: told of the card that takes focus
     * (onItemSelected); onItemClicked is the rows' own name for it. Neither does anything unless
     * overridden.
     */
    public interface CardListener extends ItemSelectedHandler {
        @Override
        default void onItemSelected(Presenter.ViewHolder viewHolder, Object item) {
        }

        default void onItemClicked(Presenter.ViewHolder viewHolder, Object item) {
        }
    }
}
