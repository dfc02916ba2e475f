/*
 * Flattens the sections and their reminder lists into one row list, once, in the constructor. For
 * each section in order it adds a title row, then that section's reminders. add keeps three
 * parallel lists in step, so index i of rows, rowLists and rowIndexes describes the same row.
 * Title rows use a bare holder over item_reminder_section, and reminder rows reuse
 * ReminderAdapter's create and bind. A click on a reminder passes its source list and index to the
 * list fragment's popup menu. No method rebuilds the rows after construction.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.RemainderListActivity;
import com.zalnotec.androidx.videoplayer.fragments.RemainderListFragment;
import com.zalnotec.androidx.videoplayer.models.BaseFakeModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModelforsc;

import java.util.ArrayList;
import java.util.List;

/**
 * The reminders list in sections (running, today, tomorrow, later, expired), each its title then its
 * reminders. A reminder opens the list screen's menu for it (delete, close).
 */
public class ReminderSectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Asked to load the list again. */
    public interface SectionActionListener {
        void onRefresh();
    }

    /**
     * View types returned by getItemViewType: BaseFakeModel rows are titles and every other row is
     * a reminder.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_REMINDER = 1;

    public final ConnectionInfoModel connectionInfo;
    public final SectionActionListener listener;
    private final Context context;
    /**
     * Title rows (BaseFakeModel) and reminder rows (LiveChannelModelforsc) mixed, in display
     * order.
     */
    private final List<Object> rows = new ArrayList<>();
    /** For each row: the list it is in and its place there (sections: null, -1). */
    private final List<List<LiveChannelModelforsc>> rowLists = new ArrayList<>();
    private final List<Integer> rowIndexes = new ArrayList<>();

    public ReminderSectionAdapter(ConnectionInfoModel connectionInfo, ArrayList<BaseFakeModel> sections,
                                  List<LiveChannelModelforsc> expired, List<LiveChannelModelforsc> later,
                                  List<LiveChannelModelforsc> today, List<LiveChannelModelforsc> tomorrow,
                                  List<LiveChannelModelforsc> running, Context context, SectionActionListener listener) {
        this.connectionInfo = connectionInfo;
        this.context = context;
        this.listener = listener;
        for (BaseFakeModel section : sections) {
            // Any section type other than the four named ones takes the expired list, matching the
            // default case of sectionTitle.
            List<LiveChannelModelforsc> items = section.getSectionType() == BaseFakeModel.RUNNING ? running
                    : section.getSectionType() == BaseFakeModel.TODAY ? today
                    : section.getSectionType() == BaseFakeModel.TOMORROW ? tomorrow
                    : section.getSectionType() == BaseFakeModel.LATER ? later : expired;
            // A null list and index -1 mark a title row.
            add(section, null, -1);
            // A null or empty list adds only the title, so a section with no reminders still shows
            // its heading. Example: sections RUNNING then TODAY, with running holding 2 reminders
            // and today null, give rows [RUNNING, r0, r1, TODAY] and rowIndexes [-1, 0, 1, -1].
            for (int i = 0; items != null && i < items.size(); i++) {
                add(items.get(i), items, i);
            }
        }
    }

    private void add(Object row, List<LiveChannelModelforsc> list, int index) {
        rows.add(row);
        rowLists.add(list);
        rowIndexes.add(index);
    }

    /**
     * Maps a section type to its title string resource. Unknown types get the expired title.
     */
    public static int sectionTitle(int sectionType) {
        switch (sectionType) {
            case BaseFakeModel.RUNNING:
                return R.string.str_reminder_running;
            case BaseFakeModel.TODAY:
                return R.string.str_reminder_today;
            case BaseFakeModel.TOMORROW:
                return R.string.str_reminder_tomorrow;
            case BaseFakeModel.LATER:
                return R.string.str_reminder_later;
            default:
                return R.string.str_reminder_expired;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof BaseFakeModel ? TYPE_SECTION : TYPE_REMINDER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reminder_section, parent, false)) {
            };
        }
        return ReminderAdapter.create(context, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        // The cast below assumes the root of item_reminder_section is a TextView. Title rows
        // return before a click listener is set, and only title holders are bound here, so title
        // rows never get one.
        if (row instanceof BaseFakeModel) {
            ((TextView) holder.itemView).setText(sectionTitle(((BaseFakeModel) row).getSectionType()));
            return;
        }
        ReminderAdapter.bind((ReminderAdapter.ViewHolder) holder, (LiveChannelModelforsc) row);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time. A row that is being removed gives -1, and the check below skips
            // that case.
            int at = holder.getAdapterPosition();
            // The click does something only when the context is a RemainderListActivity whose
            // fragment is a RemainderListFragment. The fragment receives the list given to the
            // constructor and the reminder's index in that list, not the adapter position.
            if (at >= 0 && context instanceof RemainderListActivity
                    && ((RemainderListActivity) context).fragment instanceof RemainderListFragment) {
                ((RemainderListFragment) ((RemainderListActivity) context).fragment).showPopupMenu(v, rowLists.get(at), rowIndexes.get(at));
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
