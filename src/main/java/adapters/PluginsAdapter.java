/*
 * Shows a list of PluginsModel entries. Each bind sets the row's name and an installed or
 * not-installed label, then hands the holder to the listener's onBind. The label comes from asking
 * DateFormatHelper whether the plugin's package is installed. That check runs again on every bind,
 * so notifying the adapter after an install or removal refreshes the label. Clicks go to
 * listener.onItemClick with the position at click time.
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
import com.zalnotec.androidx.videoplayer.models.plugins.PluginsModel;

import java.util.List;

import helpers.DateFormatHelper;

/** The plugins: each row shows the plugin's name and whether it is installed (a click removes it) or not (installs it). */
public class PluginsAdapter extends RecyclerView.Adapter<PluginsAdapter.PluginViewHolder> {

    public interface PluginListener {
        void onBind(RecyclerView.ViewHolder viewHolder, int position);

        void onItemClick(RecyclerView.ViewHolder viewHolder, int position);
    }

    private final Context context;
    private final List<PluginsModel> plugins;
    private final PluginListener listener;

    public PluginsAdapter(Context context, List<PluginsModel> plugins, PluginListener listener) {
        this.context = context;
        this.plugins = plugins;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PluginViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PluginViewHolder(LayoutInflater.from(context).inflate(R.layout.item_plugin, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PluginViewHolder holder, int position) {
        PluginsModel plugin = plugins.get(position);
        // Only a null name falls back to the package name. An empty name is shown as it is.
        holder.name.setText(plugin.getName() != null ? plugin.getName() : plugin.getPkg_name());
        // A null or empty package name counts as not installed, without asking the helper.
        boolean installed = plugin.getPkg_name() != null && !plugin.getPkg_name().isEmpty()
                && DateFormatHelper.isPackageInstalled(context, plugin.getPkg_name());
        holder.state.setText(installed ? R.string.plugin_installed : R.string.plugin_not_installed);
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder, holder.getAdapterPosition()));
        // Runs after the adapter's own setup, so anything the listener changes on the row takes
        // effect.
        listener.onBind(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with a null list.
        return plugins == null ? 0 : plugins.size();
    }

    public static class PluginViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView state;

        public PluginViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txt_plugin_name);
            state = itemView.findViewById(R.id.txt_plugin_state);
        }
    }
}
