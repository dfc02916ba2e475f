/*
 * Shows a list of BaseModel items as category rows. nameOf picks each row's text by the model's
 * runtime type: a category name from one of five model kinds, or a season's name. isArchive and
 * isLocked drive the archived label and the lock icon. Each bound row sends a click to onClick
 * with the model at its current position, and a long press or release of the menu key to onMenu
 * with the whole list. Gaining focus goes to the optional onSelected. The list is held by
 * reference and getItem reads from it, so callers share its state with the adapter.
 */
package adapters;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel247;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;
import com.zalnotec.androidx.videoplayer.models.SeriesInfoModel;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;
import com.zalnotec.androidx.videoplayer.views.LiveVerticalGridView;

import java.util.List;

/**
 * The rows of the category list (LiveCategoryFragment): a category of any kind, or a season. A
 * click opens the row; a long press or the menu key opens its menu.
 */
public class ApkDownloader extends RecyclerView.Adapter<ApkDownloader.ViewHolder> {

    /**
     * Receives the model looked up at click time from the row's current adapter position, not the
     * one bound earlier.
     */
    public interface OnItemClick {
        void onClick(BaseModel model);
    }

    /**
     * Receives the adapter's own list field and the row's holder, so the callee can read
     * neighbouring items or change the row's views.
     */
    public interface OnItemMenu {
        void onMenu(List<BaseModel> list, int position, ViewHolder holder);
    }

    /**
     * Called only when a row gains focus, never when it loses it.
     */
    public interface OnItemSelected {
        void onSelected(int position);
    }

    private final Activity activity;
    private final List<BaseModel> list;
    private final OnItemClick onClick;
    private final OnItemMenu onMenu;
    private final OnItemSelected onSelected;

    /**
     * onClick and onMenu are called with no null check, so both must be supplied; only onSelected
     * may be null.
     */
    public ApkDownloader(Activity activity, List<BaseModel> list, OnItemClick onClick, OnItemMenu onMenu,
                         OnItemSelected onSelected, LiveVerticalGridView gridView) {
        this.activity = activity;
        this.list = list;
        this.onClick = onClick;
        this.onMenu = onMenu;
        this.onSelected = onSelected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseModel model = list.get(position);
        holder.name.setText(nameOf(activity, model));
        // Setting an empty string clears an archived label that a recycled row may still carry
        // from an earlier bind.
        holder.mark.setText(isArchive(model) ? activity.getString(R.string.str_archived) : "");
        // GONE rather than INVISIBLE, so rows that are not locked do not keep empty space for the
        // icon.
        holder.lock.setVisibility(isLocked(model) ? View.VISIBLE : View.GONE);
        // The position is read when the click happens, so the model matches the row's place after
        // items are inserted or removed.
        holder.itemView.setOnClickListener(v -> onClick.onClick(list.get(holder.getAdapterPosition())));
        // Returning true consumes the long press, so a plain click does not also fire for it.
        holder.itemView.setOnLongClickListener(v -> {
            onMenu.onMenu(list, holder.getAdapterPosition(), holder);
            return true;
        });
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            // Acting only on ACTION_UP opens the menu once per key press rather than once for the
            // down event and again for the up. Every other key returns false and keeps its default
            // handling, such as D-pad navigation.
            if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
                onMenu.onMenu(list, holder.getAdapterPosition(), holder);
                return true;
            }
            return false;
        });
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && onSelected != null) {
                onSelected.onSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public BaseModel getItem(int position) {
        return list.get(position);
    }

    /** The text a row shows: the category's name, or the season's. */
    public static String nameOf(Activity activity, BaseModel model) {
        if (model instanceof LiveChannelModel) {
            return ((LiveChannelModel) model).getCategory_name();
        } else if (model instanceof LiveChannelModel247) {
            return ((LiveChannelModel247) model).getCategory_name();
        } else if (model instanceof VodModel) {
            return ((VodModel) model).getCategory_name();
        } else if (model instanceof SeriesModel) {
            return ((SeriesModel) model).getCategory_name();
        } else if (model instanceof LiveChannelWithEpgModel) {
            return ((LiveChannelWithEpgModel) model).getLiveTVModel().getCategory_name();
        } else if (model instanceof SeriesInfoModel.Seasons) {
            SeriesInfoModel.Seasons season = (SeriesInfoModel.Seasons) model;
            // A season with a null or empty name falls back to the str_season_number string
            // formatted with its number. For example, season 3 produces that string with 3 filled
            // in.
            return season.getName() != null && !season.getName().isEmpty() ? season.getName()
                    : activity.getString(R.string.str_season_number, season.getSeason_number());
        }
        return "";
    }

    /**
     * True only for the four category kinds whose archive flag is set, so wrapped EPG channels and
     * seasons are never marked. Because && binds tighter than ||, each instanceof guards its own
     * cast.
     */
    private static boolean isArchive(BaseModel model) {
        return model instanceof LiveChannelModel && ((LiveChannelModel) model).isArchive()
                || model instanceof LiveChannelModel247 && ((LiveChannelModel247) model).isArchive()
                || model instanceof VodModel && ((VodModel) model).isArchive()
                || model instanceof SeriesModel && ((SeriesModel) model).isArchive();
    }

    /**
     * Same shape as isArchive but for the parental-control flag, so rows of any other kind never
     * show the lock.
     */
    private static boolean isLocked(BaseModel model) {
        return model instanceof LiveChannelModel && ((LiveChannelModel) model).isParental_control()
                || model instanceof LiveChannelModel247 && ((LiveChannelModel247) model).isParental_control()
                || model instanceof VodModel && ((VodModel) model).isParental_control()
                || model instanceof SeriesModel && ((SeriesModel) model).isParental_control();
    }

    /**
     * Public, with public fields, so an OnItemMenu callee that receives the holder can reach the
     * row's views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView mark;
        public final ImageView lock;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_category_name);
            mark = itemView.findViewById(R.id.txt_category_mark);
            lock = itemView.findViewById(R.id.img_category_lock);
        }
    }
}
