/*
 * Binds external player models to rows showing each player's name and package name, and routes
 * every interaction of a row to one listener. A click goes to onItemClick, and a long click or a
 * tap on the menu icon goes to onItemMenuClick. Each gain or loss of focus goes to
 * onItemFocusChange. Every callback receives the holder and the position read when the event
 * happens, not the model.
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
import com.zalnotec.androidx.videoplayer.models.ExternalPlayerModel;

import java.util.List;

/**
 * The external players (saved, or installed ones to add): each row shows the player's name and
 * package. A click goes to onItemClick; the row's menu button or a long click to onItemMenuClick.
 */
public class ExternalPlayerAdapter extends RecyclerView.Adapter<ExternalPlayerAdapter.ExternalPlayerViewHolder> {

    /**
     * All three methods are called unguarded, so a listener is required. Because two different
     * views lead to onItemMenuClick with the same arguments, the callee cannot tell which one was
     * used.
     */
    public interface OnItemActionListener {
        void onItemClick(ExternalPlayerViewHolder holder, int position);

        void onItemMenuClick(ExternalPlayerViewHolder holder, int position);

        void onItemFocusChange(ExternalPlayerViewHolder holder, int position, boolean hasFocus);
    }

    private final Context context;
    /**
     * Held by reference. After any change the owner must notify the adapter, so the positions
     * passed to the listener still index the right players.
     */
    private final List<ExternalPlayerModel> players;
    private final OnItemActionListener listener;

    public ExternalPlayerAdapter(Context context, List<ExternalPlayerModel> players, OnItemActionListener listener) {
        this.context = context;
        this.players = players;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ExternalPlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExternalPlayerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_external_player, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExternalPlayerViewHolder holder, int position) {
        ExternalPlayerModel player = players.get(position);
        holder.name.setText(player.getPlayer_name());
        holder.packageName.setText(player.getPlayer_package_name());
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder, holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            listener.onItemMenuClick(holder, holder.getAdapterPosition());
            // Returning true consumes the long click, so onItemClick does not fire for it as well.
            return true;
        });
        holder.menu.setOnClickListener(v -> listener.onItemMenuClick(holder, holder.getAdapterPosition()));
        // Reports focus loss as well as gain, with hasFocus telling which. This lets the listener
        // undo a highlight when focus leaves a row.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> listener.onItemFocusChange(holder, holder.getAdapterPosition(), hasFocus));
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    public static class ExternalPlayerViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView packageName;
        public final ImageView menu;

        public ExternalPlayerViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_player_name);
            packageName = itemView.findViewById(R.id.txt_player_package);
            menu = itemView.findViewById(R.id.iv_player_menu);
        }
    }
}
