/*
 * Turns a list of category models into RecyclerView rows. onBindViewHolder checks each model's
 * runtime type against four model classes to get its category name and lock flag, then sets the
 * row's text, selected state and lock icon. Clicks and long clicks go to the listener with the
 * holder's position at the moment of the click. The optional focus listener is shared by every
 * row. The adapter keeps the caller's list itself, so the caller must notify it after changing
 * that list.
 */
package adapters;

import android.content.Context;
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
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;

import java.util.List;

/**
 * The categories of one kind (live, 24/7, movies or series) for parental control: each row shows
 * the category's name and, with showLock, a lock when the category is locked.
 */
public class ParentalControlCategoryAdapter extends RecyclerView.Adapter<ParentalControlCategoryAdapter.ViewHolder> {

    /**
     * A click also passes the view that was clicked. A long click passes no view, and the adapter
     * always consumes it.
     */
    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, int position, View view);

        void onItemLongClick(ViewHolder holder, int position);
    }

    private final Context context;
    private final List<BaseModel> models;
    /**
     * Governs only the lock icon. A row's selected state follows the lock flag whether this is
     * true or false.
     */
    private final boolean showLock;
    private final OnItemClickListener listener;
    /**
     * May be null. In that case this adapter sets no focus listener on its rows.
     */
    private final View.OnFocusChangeListener focusListener;

    public ParentalControlCategoryAdapter(Context context, List<BaseModel> models, boolean showLock,
                                          OnItemClickListener listener, View.OnFocusChangeListener focusListener) {
        this.context = context;
        this.models = models;
        this.showLock = showLock;
        this.listener = listener;
        this.focusListener = focusListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_parental_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseModel model = models.get(position);
        // A model of none of the four types shows empty text and counts as unlocked.
        String name = null;
        boolean locked = false;
        if (model instanceof LiveChannelModel) {
            name = ((LiveChannelModel) model).getCategory_name();
            locked = ((LiveChannelModel) model).isParental_control();
        } else if (model instanceof LiveChannelModel247) {
            name = ((LiveChannelModel247) model).getCategory_name();
            locked = ((LiveChannelModel247) model).isParental_control();
        } else if (model instanceof VodModel) {
            name = ((VodModel) model).getCategory_name();
            locked = ((VodModel) model).isParental_control();
        } else if (model instanceof SeriesModel) {
            name = ((SeriesModel) model).getCategory_name();
            locked = ((SeriesModel) model).isParental_control();
        }
        holder.name.setText(name);
        // Marks a locked row with the view's selected state, even when showLock is false.
        holder.itemView.setSelected(locked);
        // INVISIBLE, not GONE, so the icon keeps its space in the row whether it shows or not.
        holder.lock.setVisibility(showLock && locked ? View.VISIBLE : View.INVISIBLE);
        // The position is read when the click happens, not when the row is bound, so moves after
        // binding are reflected. It is -1 (NO_POSITION) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder, holder.getAdapterPosition(), v));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onItemLongClick(holder, holder.getAdapterPosition());
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
        if (focusListener != null) {
            holder.itemView.setOnFocusChangeListener(focusListener);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ImageView lock;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_category_name);
            lock = itemView.findViewById(R.id.iv_category_lock);
        }
    }
}
