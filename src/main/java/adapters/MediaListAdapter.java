/*
 * Binds a mixed list of models to media rows, choosing by runtime type what fills the name line,
 * the second line, the poster and the favourite star. A channel with EPG shows its number and
 * name, plus the programme that nowPlaying finds on air in its guide list. A bare channel, a movie
 * and a series show a kind label from string resources, joined to the category, rating or genre.
 * An episode shows its duration. Posters load through Glide, with the cover_vod drawable shown
 * while loading and on failure. Clicks always go to onClick; long clicks go to onLongClick only
 * when it is set.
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

import com.bumptech.glide.Glide;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.EPGModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;
import com.zalnotec.androidx.videoplayer.models.SeriesInfoModel;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;

import java.util.List;

/**
 * Channels, movies, series and episodes as rows with their picture, name and a second line (the
 * programme on now, the kind, the rating or the length); a star marks the favourites.
 */
public class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.MediaViewHolder> {

    public interface OnItemClick {
        void onClick(BaseModel model, int position);
    }

    private final Context context;
    private final List<BaseModel> list;
    private final OnItemClick onClick;
    private final OnItemClick onLongClick;

    public MediaListAdapter(Context context, List<BaseModel> list, OnItemClick onClick, OnItemClick onLongClick) {
        this.context = context;
        this.list = list;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        BaseModel model = list.get(position);
        String image = null;
        String sub = "";
        boolean favourite = false;
        // Each branch sets image, sub and favourite. A model of none of these types keeps image
        // null, sub empty and favourite false, so it gets the default cover, an empty second line
        // and no star.
        if (model instanceof LiveChannelWithEpgModel) {
            LiveChannelModel channel = ((LiveChannelWithEpgModel) model).getLiveTVModel();
            holder.name.setText(channel.getNum() + "  " + channel.getName());
            EPGModel now = nowPlaying(((LiveChannelWithEpgModel) model).getEpg_list());
            // Empty when the guide list is null or no programme covers the current time.
            sub = now != null ? now.getProgramme_title() : "";
            image = channel.getStream_icon();
            favourite = channel.isFavourite();
        } else if (model instanceof LiveChannelModel) {
            LiveChannelModel channel = (LiveChannelModel) model;
            holder.name.setText(channel.getName());
            // Joins the live kind label and the category name with " · ".
            sub = context.getString(R.string.str_kind_live) + " · " + channel.getCategory_name();
            image = channel.getStream_icon();
            favourite = channel.isFavourite();
        } else if (model instanceof VodModel) {
            VodModel movie = (VodModel) model;
            holder.name.setText(movie.getName());
            // The rating is appended after " · " only when it is not null. For example, a rating
            // of "7.5" shows the movie label followed by " · 7.5".
            sub = context.getString(R.string.str_kind_movie) + (movie.getRating() != null ? " · " + movie.getRating() : "");
            image = movie.getStream_icon();
            favourite = movie.isFavourite();
        } else if (model instanceof SeriesModel) {
            SeriesModel series = (SeriesModel) model;
            holder.name.setText(series.getName());
            sub = context.getString(R.string.str_kind_series) + (series.getGenre() != null ? " · " + series.getGenre() : "");
            image = series.getCover();
            favourite = series.isFavourite();
        } else if (model instanceof SeriesInfoModel.Episodes) {
            SeriesInfoModel.Episodes episode = (SeriesInfoModel.Episodes) model;
            holder.name.setText(episode.getName());
            sub = episode.getDuration() != null ? episode.getDuration() : "";
            // Episodes never set favourite, so their rows never show the star.
            image = episode.getMovie_image();
        }
        holder.sub.setText(sub);
        // Setting an empty string clears a star left over from an earlier bind of a recycled row.
        holder.mark.setText(favourite ? "★" : "");
        // A null or empty image skips Glide and sets cover_vod directly. Otherwise cover_vod shows
        // while loading and stays in place if the load fails.
        if (image != null && !image.isEmpty()) {
            Glide.with(context).load(image).placeholder(R.drawable.cover_vod).error(R.drawable.cover_vod).into(holder.poster);
        } else {
            holder.poster.setImageResource(R.drawable.cover_vod);
        }
        // Model and position are both read when the click happens, so they match the row's place
        // after list changes.
        holder.itemView.setOnClickListener(v -> onClick.onClick(list.get(holder.getAdapterPosition()), holder.getAdapterPosition()));
        holder.itemView.setOnLongClickListener(v -> {
            // Without a long-click callback, returning false leaves the long press unconsumed, so
            // other handling of the press may follow.
            if (onLongClick == null) {
                return false;
            }
            onLongClick.onClick(list.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public BaseModel getItem(int position) {
        return list.get(position);
    }

    /** The programme on now, or null. */
    public static EPGModel nowPlaying(List<EPGModel> programmes) {
        long now = System.currentTimeMillis();
        if (programmes != null) {
            for (EPGModel programme : programmes) {
                if (programme.getStart_time() <= now && now < programme.getEnd_time()) {
                    return programme;
                }
            }
        }
        return null;
    }

    /**
     * Public fields, so code holding a holder can reach the row's views.
     */
    public static class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView poster;
        public final TextView name;
        public final TextView sub;
        public final TextView mark;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.img_media_poster);
            name = itemView.findViewById(R.id.txt_media_name);
            sub = itemView.findViewById(R.id.txt_media_sub);
            mark = itemView.findViewById(R.id.txt_media_mark);
        }
    }
}
