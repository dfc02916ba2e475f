/*
 * Binds PrivateMenuModel entries to tiles. The name comes from the model, and the icon is looked
 * up in the PackageManager by the model's package name. The listener gets an onBind hook after the
 * adapter's own setup and gets clicks with the position at click time.
 */
package adapters.privatemenu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.models.PrivateMenuModel;

import java.util.List;

/**
 * The apps of the private menu (or of the app list) as tiles: the app's icon when it is installed,
 * and its name. (Not the dashboard's adapters.MenuAdapter of menu tiles.)
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    public interface MenuListener {
        void onBind(MenuViewHolder holder, int position);

        void onItemClick(MenuViewHolder holder, int position);
    }

    private final Context context;
    private final List<PrivateMenuModel> menus;
    private final MenuListener listener;

    public MenuAdapter(Context context, List<PrivateMenuModel> menus, MenuListener listener) {
        this.context = context;
        this.menus = menus;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.item_private_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        PrivateMenuModel menu = menus.get(position);
        holder.name.setText(menu.getAddition_app_name());
        try {
            holder.icon.setImageDrawable(context.getPackageManager().getApplicationIcon(menu.getAddition_app_pkg()));
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            holder.icon.setImageResource(android.R.drawable.sym_def_app_icon);
        }
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder, holder.getAdapterPosition()));
        // Runs last, so anything the listener changes on the tile takes effect.
        listener.onBind(holder, position);
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
            name = itemView.findViewById(R.id.txt_app_name);
        }
    }
}
