package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megatvplussmartv.main.purple.R;

/** The views of layout channel_preview (the dashboards' preview of the focused item). */
public final class ChannelPreviewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout channelPreviewContainer;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ImageView previewStationLogo;

    @NonNull
    public final ImageView sublanguageIcon;

    @NonNull
    public final ImageView hdIcon;

    @NonNull
    public final ImageView channelIcon;

    @NonNull
    public final ImageView singlePromotionImage;

    @NonNull
    public final TextView channelName;

    @NonNull
    public final TextView channelNumber;

    @NonNull
    public final TextView channelInfo;

    @NonNull
    public final TextView txtChannelNext;

    @NonNull
    public final TextView txtChannelNow;

    @NonNull
    public final TextView txtChannelProgrammingTime;

    @NonNull
    public final TextView channelDuration;

    @NonNull
    public final TextView rating;

    @NonNull
    public final TextView channelVoteAverage;

    @NonNull
    public final TextView channelRelease;

    @NonNull
    public final TextView channelGenre;

    @NonNull
    public final TextView runningTimeDirection;

    @NonNull
    public final TextView channelPlot;

    @NonNull
    public final TextView appAnnouncementTitleTv;

    @NonNull
    public final TextView appOverviewTv;

    @NonNull
    public final View channelPreviewOverlay;

    @NonNull
    public final View clQrPoster;

    /** The NUL layout's preview: its logo, the title's logo, title, info and plot, and the player's frame. */
    @NonNull
    public final ImageView previewLogo;

    @NonNull
    public final ImageView previewTitle;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView plotText;

    @NonNull
    public final FrameLayout playerContainer;

    @NonNull
    public final ConstraintLayout constraintLayout;

    private ChannelPreviewBinding(@NonNull ConstraintLayout rootView, View[] views) {
        this.rootView = rootView;
        this.channelPreviewContainer = rootView;
        this.previewImage = (ImageView) views[0];
        this.previewStationLogo = (ImageView) views[1];
        this.sublanguageIcon = (ImageView) views[2];
        this.hdIcon = (ImageView) views[3];
        this.channelIcon = (ImageView) views[4];
        this.singlePromotionImage = (ImageView) views[5];
        this.channelName = (TextView) views[6];
        this.channelNumber = (TextView) views[7];
        this.channelInfo = (TextView) views[8];
        this.txtChannelNext = (TextView) views[9];
        this.txtChannelNow = (TextView) views[10];
        this.txtChannelProgrammingTime = (TextView) views[11];
        this.channelDuration = (TextView) views[12];
        this.rating = (TextView) views[13];
        this.channelVoteAverage = (TextView) views[14];
        this.channelRelease = (TextView) views[15];
        this.channelGenre = (TextView) views[16];
        this.runningTimeDirection = (TextView) views[17];
        this.channelPlot = (TextView) views[18];
        this.appAnnouncementTitleTv = (TextView) views[19];
        this.appOverviewTv = (TextView) views[20];
        this.channelPreviewOverlay = views[21];
        this.clQrPoster = views[22];
        this.previewLogo = (ImageView) views[23];
        this.previewTitle = (ImageView) views[24];
        this.titleText = (TextView) views[25];
        this.infoText = (TextView) views[26];
        this.plotText = (TextView) views[27];
        this.playerContainer = (FrameLayout) views[28];
        this.constraintLayout = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.channel_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static final int[] IDS = {
            R.id.preview_image,
            R.id.preview_station_logo,
            R.id.sublanguage_icon,
            R.id.hd_icon,
            R.id.channel_icon,
            R.id.single_promotion_image,
            R.id.channel_name,
            R.id.channel_number,
            R.id.channel_info,
            R.id.txt_channel_next,
            R.id.txt_channel_now,
            R.id.txt_channel_programming_time,
            R.id.channel_duration,
            R.id.rating,
            R.id.channel_vote_average,
            R.id.channel_release,
            R.id.channel_genre,
            R.id.running_time_direction,
            R.id.channel_plot,
            R.id.app_announcement_title_tv,
            R.id.app_overview_tv,
            R.id.channel_preview_overlay,
            R.id.cl_qr_poster,
            R.id.preview_logo,
            R.id.preview_title,
            R.id.title_text,
            R.id.info_text,
            R.id.plot_text,
            R.id.player_container
    };

    @NonNull
    public static ChannelPreviewBinding bind(@NonNull View rootView) {
        View[] views = new View[IDS.length];
        for (int k = 0; k < IDS.length; k++) {
            views[k] = ViewBindings.findChildViewById(rootView, IDS[k]);
            if (views[k] == null) {
                String missingId = rootView.getResources().getResourceEntryName(IDS[k]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ChannelPreviewBinding((ConstraintLayout) rootView, views);
    }
}
