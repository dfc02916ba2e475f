/*
 * Renders LiveChannelModelforsc reminders into item_reminder rows. The static create and bind are
 * also used by ReminderSectionAdapter for its reminder rows, so a change to the row layout or its
 * text affects both lists. bind formats the start time in the time zone saved in PrefManager.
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
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModelforsc;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Reminders, one row each: the programme, its channel and when it starts (in the chosen time zone). */
public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ViewHolder> {

    private final Context context;
    private final List<LiveChannelModelforsc> reminders;

    public ReminderAdapter(Context context, List<LiveChannelModelforsc> reminders) {
        this.context = context;
        this.reminders = reminders;
    }

    /**
     * Static and package-private so ReminderSectionAdapter can build the same holder without an
     * instance of this adapter.
     */
    static ViewHolder create(Context context, ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reminder, parent, false));
    }

    static void bind(ViewHolder holder, LiveChannelModelforsc reminder) {
        // A new formatter is made on every bind, so a changed time-zone preference shows up on the
        // next bind. Locale.US gives English day and month abbreviations whatever the device
        // language, and HH gives a 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("EEE dd MMM, HH:mm", Locale.US);
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so a bad preference
        // shows GMT times rather than failing.
        format.setTimeZone(TimeZone.getTimeZone(MyApplication.getInstance().getPrefManager().getTimeZone()));
        holder.title.setText(reminder.getProgramme_title());
        // The channel name and the start time are separated by two spaces.
        holder.detail.setText(reminder.getName() + "  " + format.format(reminder.getStart_time()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return create(context, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bind(holder, reminders.get(position));
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView detail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_reminder_title);
            detail = itemView.findViewById(R.id.txt_reminder_detail);
        }
    }
}
