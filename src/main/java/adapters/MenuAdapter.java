/*
 * Binds menu models to rows inflated from item_dashboard_list. Each name is prefixed with a check
 * mark when the menu is shown or a cross when it is hidden, and hidden rows are dimmed to half
 * opacity. A click only invokes the Kotlin callback with the view and the current position. The
 * adapter changes no model, so any toggling has to happen in the callback, followed by a notify so
 * the mark and opacity are redrawn.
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
import com.zalnotec.androidx.videoplayer.models.MenuModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The menu tiles, each marked shown or hidden; a click toggles it. */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_list_name);
        }
    }

    private final Context context;
    private final List<MenuModel> items;
    private final Function2<View, Integer, Unit> onClick;

    public MenuAdapter(Context context, List<MenuModel> items, Function2<View, Integer, Unit> onClick) {
        this.context = context;
        this.items = items;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_dashboard_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MenuModel menu = items.get(position);
        // For example, a shown menu named Live appears as "✓  Live" and a hidden one as "✕  Live".
        holder.name.setText((menu.isMenuShown() ? "\u2713  " : "\u2715  ") + menu.getMenuName());
        // Alpha is set in both cases, so a recycled row does not keep the dimming of a hidden
        // menu.
        holder.name.setAlpha(menu.isMenuShown() ? 1f : 0.5f);
        holder.itemView.setOnClickListener(v -> onClick.invoke(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
