/*
 * Binds a list of strings to menu rows and reports a click with the row's position at click time.
 * The caller maps that position back into the same list it passed in. The first row asks for focus
 * when it is bound, so focus starts on the first action.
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

import java.util.List;

/** The actions of a row's menu, one line each; a click hands the line's position to the listener. */
public class PopupMenuAdapter extends RecyclerView.Adapter<PopupMenuAdapter.PopupViewHolder> {

    public interface PopupItemClickListener {
        void onItemClick(PopupViewHolder holder, int position);
    }

    private final Context context;
    private final List<String> items;
    private final PopupItemClickListener listener;

    public PopupMenuAdapter(Context context, List<String> items, PopupItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PopupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_popup, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PopupViewHolder holder, int position) {
        holder.text.setText(items.get(position));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder, holder.getAdapterPosition()));
        // This runs each time position 0 is bound, including when that row is bound again after
        // scrolling back to it. That can pull focus back to the first row.
        if (position == 0) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PopupViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public PopupViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.txt_popup_item);
        }
    }
}
