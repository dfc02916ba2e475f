/*
 * Binds a list of announcement models to rows inflated from item_announcement. It copies each
 * model's title, short description and description into the three text views cached by Holder. The
 * optional listener receives the model captured at bind time together with the position read when
 * the click happens.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.models.AppAnnouncementModel;
import com.zalnotec.androidx.videoplayer.views.LiveVerticalGridView;

import java.util.List;

/** The announcements of the remote configuration, one row each: title, summary and text. */
public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.Holder> {

    /** Told when a row is clicked. */
    public interface ItemListener {
        /**
         * The model is the one captured when the row was bound, while the position is read at
         * click time. If the list moves without a rebind, the two can refer to different places.
         */
        void onItemClick(AppAnnouncementModel announcement, int position);
    }

    /**
     * Looks up the three text views once per inflated row, so each bind only sets text and does
     * not search the view tree again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView shortDescription;
        final TextView description;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.announcement_title);
            shortDescription = itemView.findViewById(R.id.announcement_short_description);
            description = itemView.findViewById(R.id.announcement_description);
        }
    }

    private final Context context;
    /**
     * Held by reference, not copied, and read directly by getItemCount and onBindViewHolder. After
     * changing it, the owner must call a notify method so the rows match the list.
     */
    private final List<AppAnnouncementModel> items;
    /**
     * May be null, in which case rows are bound without any click handler.
     */
    private final ItemListener listener;
    /** The grid that shows the rows. */
    private final LiveVerticalGridView grid;

    public AnnouncementAdapter(Context context, List<AppAnnouncementModel> items, ItemListener listener, LiveVerticalGridView grid) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.grid = grid;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_announcement, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppAnnouncementModel announcement = items.get(position);
        holder.title.setText(announcement.getTitle());
        holder.shortDescription.setText(announcement.getShortDescription());
        holder.description.setText(announcement.getDescription());
        // The listener is final, so either every row gets a click handler or none does.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(announcement, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
