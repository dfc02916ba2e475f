/*
 * Binds catch-up show models to rows with the programme title, a start–end clock range cut from
 * the time strings, and the description. The description view is hidden entirely unless the
 * adapter was built with showDescription. Each bind ends by calling the listener's onItemBind with
 * the holder and the bind-time position, after the adapter has set its own text and visibility.
 * Clicks report the holder and the position read at click time.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.models.CatchupShowModel;

import java.util.ArrayList;

/**
 * The past shows of a day (CatchupShowsFragment): title and times, and the description when
 * showDescription; a click, and each bind, go to the listener.
 */
public class DialogCallbacks extends RecyclerView.Adapter<DialogCallbacks.ItemHolder> {

    /**
     * Both methods are called with no null check, so a listener is required.
     */
    public interface ItemListener {
        void onItemClick(ItemHolder holder, int position);

        void onItemBind(ItemHolder holder, int position);
    }

    private final Activity activity;
    private final ArrayList<CatchupShowModel> shows;
    private final boolean showDescription;
    private final ItemListener listener;

    public DialogCallbacks(Activity activity, ArrayList<CatchupShowModel> shows, boolean showDescription, ItemListener listener) {
        this.activity = activity;
        this.shows = shows;
        this.showDescription = showDescription;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_catchup_show, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        CatchupShowModel show = shows.get(position);
        holder.title.setText(show.getProgramTitle());
        // Built from clock, so a missing or short time on either side leaves that side empty. The
        // row may then show only one time around " - ", or just " - ".
        holder.time.setText(clock(show.getStart()) + " - " + clock(show.getEnd()));
        holder.description.setText(show.getDescription());
        holder.description.setVisibility(showDescription ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder, holder.getAdapterPosition()));
        // Called last, so anything the listener changes on the holder is not overwritten by this
        // bind. It gets the position passed to this bind, while the click handler reads it at
        // click time.
        listener.onItemBind(holder, position);
    }

    /** "HH:mm" of a "yyyy-MM-dd HH:mm:ss" time. */
    private static String clock(String time) {
        return time != null && time.length() >= 16 ? time.substring(11, 16) : "";
    }

    @Override
    public int getItemCount() {
        return shows.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView time;
        public final TextView description;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_catchup_show_title);
            time = itemView.findViewById(R.id.txt_catchup_show_time);
            description = itemView.findViewById(R.id.txt_catchup_show_description);
        }
    }
}
