/*
 * Lists channels with EPG by unwrapping each to its live channel model and showing its number and
 * name. When the channel has an archive length, that length is shown through the str_catchup_days
 * string. A click passes the holder and the position read at click time to the listener; the model
 * itself is not passed.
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
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;

import java.util.List;

/** The channels of a catch-up group (CatchupChannelFragment): number, name and days kept; a click hands the row to the listener. */
public class DialogHelper extends RecyclerView.Adapter<DialogHelper.ViewHolder> {

    /**
     * Called without a null check, so the adapter must be given a listener.
     */
    public interface ItemClickListener {
        void onItemClick(ViewHolder holder, int position);
    }

    private final Activity activity;
    private final List<LiveChannelWithEpgModel> channels;
    private final ItemClickListener listener;

    public DialogHelper(Activity activity, List<LiveChannelWithEpgModel> channels, ItemClickListener listener) {
        this.activity = activity;
        this.channels = channels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_catchup_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveChannelModel channel = channels.get(position).getLiveTVModel();
        // Two spaces separate number and name; for example, number 5 and name News display as "5
        // News".
        holder.name.setText(channel.getNum() + "  " + channel.getName());
        String days = channel.getTv_archive_duration();
        // A null or empty duration clears the text rather than formatting an empty value.
        // Otherwise a value such as "7" becomes the format argument of str_catchup_days.
        holder.days.setText(days == null || days.isEmpty() ? "" : activity.getString(R.string.str_catchup_days, days));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView days;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_catchup_channel_name);
            days = itemView.findViewById(R.id.txt_catchup_channel_days);
        }
    }
}
