/*
 * Binds plain strings to rows inflated from item_dashboard_list, filling its item_list_name view.
 * It reports clicks, long clicks and focus changes to one listener with the holder and the
 * position read at event time. Inflation uses the parent's context, so the adapter keeps no
 * context of its own.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.megatvplussmartv.main.purple.R;

import java.util.List;

/** A focusable list of names that tells its listener of clicks, long clicks and focus changes. */
public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {

    /**
     * All three methods are called without a null check, so a listener is required.
     */
    public interface OnItemEventListener {
        void onItemClick(ItemViewHolder holder, int position);

        void onItemFocusChange(ItemViewHolder holder, int position, boolean isFocused);

        void onItemLongClick(ItemViewHolder holder, int position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_list_name);
        }
    }

    /**
     * Held by reference. After changing it, the owner must notify the adapter so positions passed
     * to the listener match the strings.
     */
    private final List<String> items;
    private final OnItemEventListener listener;

    public ItemListAdapter(List<String> items, OnItemEventListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dashboard_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.name.setText(items.get(position));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder, holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onItemLongClick(holder, holder.getAdapterPosition());
            // Returning true consumes the long click, so onItemClick does not follow it.
            return true;
        });
        // Reported on both gain and loss of focus, with isFocused telling which.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> listener.onItemFocusChange(holder, holder.getAdapterPosition(), hasFocus));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
