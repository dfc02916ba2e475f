/*
 * Shows a list of models as one-line rows, each with the category name that categoryOf takes from
 * a live channel, movie or series. Any other kind of model shows an empty row. A click invokes a
 * Kotlin function with the clicked view and the position read at click time, and its Unit result
 * is ignored.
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
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The categories to choose a default from: each item shows its category's name. */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_list_name);
        }
    }

    private final Context context;
    private final List<BaseModel> items;
    /**
     * A Kotlin function type, so Kotlin callers can pass a lambda, while a Java lambda for it has
     * to return a Unit value.
     */
    private final Function2<View, Integer, Unit> onClick;

    public ItemAdapter(Context context, List<BaseModel> items, Function2<View, Integer, Unit> onClick) {
        this.context = context;
        this.items = items;
        this.onClick = onClick;
    }

    /** The category an item belongs to. */
    public static String categoryOf(BaseModel item) {
        if (item instanceof LiveChannelModel) {
            return ((LiveChannelModel) item).getCategory_name();
        } else if (item instanceof VodModel) {
            return ((VodModel) item).getCategory_name();
        } else if (item instanceof SeriesModel) {
            return ((SeriesModel) item).getCategory_name();
        }
        return "";
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_dashboard_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(categoryOf(items.get(position)));
        // The position is read when the click happens, so it reflects the row's place after list
        // changes.
        holder.itemView.setOnClickListener(v -> onClick.invoke(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
