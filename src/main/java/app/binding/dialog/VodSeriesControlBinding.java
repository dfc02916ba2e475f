/*
 * Binds the VOD and series player control overlay: it inflates vod_series_control_layout and
 * resolves twenty-four child views into final fields, including buttons, the seek bar, time
 * labels, the top bar, the adjust indicator and containers. Control flows from inflate to bind to
 * the constructor. bind checks each id in field order and stops at the first missing one, throwing
 * the NullPointerException that missingId builds. The root ConstraintLayout is exposed both as
 * rootView and as rlInfoVlcPlayerExtra. Ids come from two R classes, the imported player-library R
 * and the app's fully qualified R, while the layout itself is the app's.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fof.android.vlcplayer.R;

/**
 * ViewBinding for R.layout.vod_series_control_layout.
 */
public final class VodSeriesControlBinding implements ViewBinding {

    /**
     * Root of the inflated layout. It keeps its ConstraintLayout type because bind casts the view
     * it is given.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * adjustIcon, adjustProgressBar and llAdjustIndicatorWrapper are resolved through the imported
     * library R, not the app R. So are seekSeparator and the two space views.
     */
    @NonNull public final ImageView adjustIcon;
    @NonNull public final ProgressBar adjustProgressBar;
    @NonNull public final ImageView btnAspectPlayerExtra;
    @NonNull public final ImageView btnAudioTrackPlayerExtra;
    @NonNull public final ImageView btnBackVlcPlayerExtra;
    @NonNull public final ImageView btnFastForwardPlayerExtra;
    @NonNull public final ImageView btnPlayPausePlayerExtra;
    @NonNull public final ImageView btnRewindPlayerExtra;
    @NonNull public final ImageView btnSubtitleTrackPlayerExtra;
    @NonNull public final ImageView btnSwitchToPlayerExo;
    @NonNull public final ConstraintLayout clBottomBtnsPlayerExtra;
    @NonNull public final ConstraintLayout clChannelNamePlayerExtra;
    @NonNull public final ConstraintLayout clNavigationControl1;
    @NonNull public final LinearLayout linearSeekbarPlayerExtra;
    @NonNull public final LinearLayoutCompat linearTopBarVlcPlayerExtra;
    @NonNull public final LinearLayout llAdjustIndicatorWrapper;
    /**
     * Holds the same object as rootView, not a child, so changes made through either field affect
     * one view.
     */
    @NonNull public final ConstraintLayout rlInfoVlcPlayerExtra;
    @NonNull public final TextView seekDurationPlayerExtra;
    @NonNull public final TextView seekPositionPlayerExtra;
    @NonNull public final TextView seekSeparator;
    @NonNull public final AppCompatSeekBar seekerPlayerExtra;
    /**
     * Typed as plain View, so the two spacers offer no widget-specific API without a cast.
     */
    @NonNull public final View spaceLeft;
    @NonNull public final View spaceRight;
    @NonNull public final TextView textMediaNameVlcPlayerExtra;
    @NonNull public final TextView txtAspectRatioVlcPlayerExtra;

    /**
     * Assigns arguments purely by position. Many neighbouring parameters share a type (ten
     * ImageViews, several ConstraintLayouts and TextViews), so a reordered argument still compiles
     * and quietly binds the wrong view. Keep this list, the fields and the call in bind in the
     * same order.
     */
    public VodSeriesControlBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView adjustIcon,
            @NonNull ProgressBar adjustProgressBar,
            @NonNull ImageView btnAspectPlayerExtra,
            @NonNull ImageView btnAudioTrackPlayerExtra,
            @NonNull ImageView btnBackVlcPlayerExtra,
            @NonNull ImageView btnFastForwardPlayerExtra,
            @NonNull ImageView btnPlayPausePlayerExtra,
            @NonNull ImageView btnRewindPlayerExtra,
            @NonNull ImageView btnSubtitleTrackPlayerExtra,
            @NonNull ImageView btnSwitchToPlayerExo,
            @NonNull ConstraintLayout clBottomBtnsPlayerExtra,
            @NonNull ConstraintLayout clChannelNamePlayerExtra,
            @NonNull ConstraintLayout clNavigationControl1,
            @NonNull LinearLayout linearSeekbarPlayerExtra,
            @NonNull LinearLayoutCompat linearTopBarVlcPlayerExtra,
            @NonNull LinearLayout llAdjustIndicatorWrapper,
            @NonNull ConstraintLayout rlInfoVlcPlayerExtra,
            @NonNull TextView seekDurationPlayerExtra,
            @NonNull TextView seekPositionPlayerExtra,
            @NonNull TextView seekSeparator,
            @NonNull AppCompatSeekBar seekerPlayerExtra,
            @NonNull View spaceLeft,
            @NonNull View spaceRight,
            @NonNull TextView textMediaNameVlcPlayerExtra,
            @NonNull TextView txtAspectRatioVlcPlayerExtra) {
        // Only stores references and checks nothing, so a direct call can pass views that never
        // went through the checks in bind.
        this.rootView = rootView;
        this.adjustIcon = adjustIcon;
        this.adjustProgressBar = adjustProgressBar;
        this.btnAspectPlayerExtra = btnAspectPlayerExtra;
        this.btnAudioTrackPlayerExtra = btnAudioTrackPlayerExtra;
        this.btnBackVlcPlayerExtra = btnBackVlcPlayerExtra;
        this.btnFastForwardPlayerExtra = btnFastForwardPlayerExtra;
        this.btnPlayPausePlayerExtra = btnPlayPausePlayerExtra;
        this.btnRewindPlayerExtra = btnRewindPlayerExtra;
        this.btnSubtitleTrackPlayerExtra = btnSubtitleTrackPlayerExtra;
        this.btnSwitchToPlayerExo = btnSwitchToPlayerExo;
        this.clBottomBtnsPlayerExtra = clBottomBtnsPlayerExtra;
        this.clChannelNamePlayerExtra = clChannelNamePlayerExtra;
        this.clNavigationControl1 = clNavigationControl1;
        this.linearSeekbarPlayerExtra = linearSeekbarPlayerExtra;
        this.linearTopBarVlcPlayerExtra = linearTopBarVlcPlayerExtra;
        this.llAdjustIndicatorWrapper = llAdjustIndicatorWrapper;
        this.rlInfoVlcPlayerExtra = rlInfoVlcPlayerExtra;
        this.seekDurationPlayerExtra = seekDurationPlayerExtra;
        this.seekPositionPlayerExtra = seekPositionPlayerExtra;
        this.seekSeparator = seekSeparator;
        this.seekerPlayerExtra = seekerPlayerExtra;
        this.spaceLeft = spaceLeft;
        this.spaceRight = spaceRight;
        this.textMediaNameVlcPlayerExtra = textMediaNameVlcPlayerExtra;
        this.txtAspectRatioVlcPlayerExtra = txtAspectRatioVlcPlayerExtra;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VodSeriesControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout_ attributes on the root element are not turned into
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VodSeriesControlBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so that it generates the root's LayoutParams, but attachToRoot is
        // false. The view is attached afterwards only when asked, and attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(com.megatvplussmartv.main.purple.R.layout.vod_series_control_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VodSeriesControlBinding bind(@NonNull View rootView) {
        // One id variable is reassigned before every lookup, so the value passed to missingId is
        // the id just checked. The message therefore names the first missing view in field order,
        // and later views are not examined.
        int id;
        id = R.id.adjustIcon;
        // findChildViewById is generic, and its result is cast to the declared local type at
        // assignment. A view with the right id but another class throws ClassCastException here
        // instead of returning null.
        ImageView adjustIcon = ViewBindings.findChildViewById(rootView, id);
        if (adjustIcon == null) { throw missingId(rootView, id); }

        id = R.id.adjustProgressBar;
        ProgressBar adjustProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (adjustProgressBar == null) { throw missingId(rootView, id); }

        // From here most ids come from the app's R. Both kinds of constant are plain ints, so a
        // lookup succeeds whenever the inflated hierarchy holds a view with that int.
        id = com.megatvplussmartv.main.purple.R.id.btn_aspect_player_extra;
        ImageView btnAspectPlayerExtra = ViewBindings.findChildViewById(rootView, id);
        if (btnAspectPlayerExtra == null) { throw missingId(rootView, id); }

        id = com.megatvplussmartv.main.purple.R.id.btn_audio_track_player_extra;
        ImageView btnAudioTrackPlayerExtra = ViewBindings.findChildViewById(rootView, id);
        if (btnAudioTrackPlayerExtra == null) { throw missingId(rootView, id); }

        id = com.megatvplussmartv.main.purple.R.id.btn_back_vlc_player_extra;
        ImageView btnBackVlcPlayerExtra = ViewBindings.findChildViewById(rootView, id);
        if (btnBackVlcPlayerExtra == null) { throw missingId(rootView, id); }

        id = com.megatvplussmartv.main.purple.R.id.btn_fastForward_player_extra;
        ImageView btnFastForwardPlayerExtra = ViewBindings.findChildViewById(rootView, id);
        if (btnFastForwardPlayerExtra == null) { throw missingId(rootView, id); }

        id = com.megatvplussmartv.main.purple.R.id.btn_playPause_player_extra;
        ImageView btnPlayPausePlayerExtra = ViewBindings.findChildViewById(rootView, id);
        if (btnPlayPausePlayerExtra == null) { throw missingId(rootView, id); }

        id = com.megatvplussmartv.main.purple.R.id.btn_rewind_player_extra;
        ImageView btnRewindPlayerExtra = ViewBindings.findChildViewById(rootView, id);
        if (btnRewindPlayerExtra == null) { throw missingId(rootView, id); }

        id = com.megatvplussmartv.main.purple.R.id.btn_subtitle_track_player_extra;
        ImageView btnSubtitleTrackPlayerExtra = ViewBindings.findChildViewById(rootView, id);
        if (btnSubtitleTrackPlayerExtra == null) { throw missingId(rootView, id); }

        id = com.megatvplussmartv.main.purple.R.id.btn_switch_to_player_exo;
        ImageView btnSwitchToPlayerExo = ViewBindings.findChildViewById(rootView, id);
        if (btnSwitchToPlayerExo == null) { throw missingId(rootView, id); }

        id = com.megatvplussmartv.main.purple.R.id.cl_bottom_btns_player_extra;
        ConstraintLayout clBottomBtnsPlayerExtra = ViewBindings.findChildViewById(rootView, id);
        if (clBottomBtnsPlayerExtra == null) { throw missingId(rootView, id); }

        id = com.megatvplussmartv.main.purple.R.id.cl_channel_name_player_extra;
        ConstraintLayout clChannelNamePlayerExtra = ViewBindings.findChildViewById(rootView, id);
        if (clChannelNamePlayerExtra == null) { throw missingId(rootView, id); }

        id = com.megatvplussmartv.main.purple.R.id.cl_navigation_control1;
        ConstraintLayout clNavigationControl1 = ViewBindings.findChildViewById(rootView, id);
        if (clNavigationControl1 == null) { throw missingId(rootView, id); }

        id = com.megatvplussmartv.main.purple.R.id.linear_seekbar_player_extra;
        LinearLayout linearSeekbarPlayerExtra = ViewBindings.findChildViewById(rootView, id);
        if (linearSeekbarPlayerExtra == null) { throw missingId(rootView, id); }

        id = com.megatvplussmartv.main.purple.R.id.linear_top_bar_vlc_player_extra;
        LinearLayoutCompat linearTopBarVlcPlayerExtra = ViewBindings.findChildViewById(rootView, id);
        if (linearTopBarVlcPlayerExtra == null) { throw missingId(rootView, id); }

        id = R.id.llAdjustIndicatorWrapper;
        LinearLayout llAdjustIndicatorWrapper = ViewBindings.findChildViewById(rootView, id);
        if (llAdjustIndicatorWrapper == null) { throw missingId(rootView, id); }

        // The root view itself is the info container.
        ConstraintLayout rlInfoVlcPlayerExtra = (ConstraintLayout) rootView;

        id = com.megatvplussmartv.main.purple.R.id.seek_duration_player_extra;
        TextView seekDurationPlayerExtra = ViewBindings.findChildViewById(rootView, id);
        if (seekDurationPlayerExtra == null) { throw missingId(rootView, id); }

        id = com.megatvplussmartv.main.purple.R.id.seek_position_player_extra;
        TextView seekPositionPlayerExtra = ViewBindings.findChildViewById(rootView, id);
        if (seekPositionPlayerExtra == null) { throw missingId(rootView, id); }

        id = R.id.seek_separator;
        TextView seekSeparator = ViewBindings.findChildViewById(rootView, id);
        if (seekSeparator == null) { throw missingId(rootView, id); }

        id = com.megatvplussmartv.main.purple.R.id.seeker_player_extra;
        AppCompatSeekBar seekerPlayerExtra = ViewBindings.findChildViewById(rootView, id);
        if (seekerPlayerExtra == null) { throw missingId(rootView, id); }

        // space_left and space_right are required like every other view, so a layout without them
        // fails binding even though the fields are plain Views.
        id = R.id.space_left;
        View spaceLeft = ViewBindings.findChildViewById(rootView, id);
        if (spaceLeft == null) { throw missingId(rootView, id); }

        id = R.id.space_right;
        View spaceRight = ViewBindings.findChildViewById(rootView, id);
        if (spaceRight == null) { throw missingId(rootView, id); }

        id = com.megatvplussmartv.main.purple.R.id.text_media_name_vlc_player_extra;
        TextView textMediaNameVlcPlayerExtra = ViewBindings.findChildViewById(rootView, id);
        if (textMediaNameVlcPlayerExtra == null) { throw missingId(rootView, id); }

        // This is the last lookup. Once it passes, every field is non-null, matching the @NonNull
        // annotations on the fields and constructor.
        id = com.megatvplussmartv.main.purple.R.id.txt_aspect_ratio_vlc_player_extra;
        TextView txtAspectRatioVlcPlayerExtra = ViewBindings.findChildViewById(rootView, id);
        if (txtAspectRatioVlcPlayerExtra == null) { throw missingId(rootView, id); }

        // Arguments follow the constructor's order exactly. A root that is not a ConstraintLayout
        // already failed at the earlier cast for rlInfoVlcPlayerExtra, so this cast cannot fail.
        return new VodSeriesControlBinding(
                (ConstraintLayout) rootView,
                adjustIcon,
                adjustProgressBar,
                btnAspectPlayerExtra,
                btnAudioTrackPlayerExtra,
                btnBackVlcPlayerExtra,
                btnFastForwardPlayerExtra,
                btnPlayPausePlayerExtra,
                btnRewindPlayerExtra,
                btnSubtitleTrackPlayerExtra,
                btnSwitchToPlayerExo,
                clBottomBtnsPlayerExtra,
                clChannelNamePlayerExtra,
                clNavigationControl1,
                linearSeekbarPlayerExtra,
                linearTopBarVlcPlayerExtra,
                llAdjustIndicatorWrapper,
                rlInfoVlcPlayerExtra,
                seekDurationPlayerExtra,
                seekPositionPlayerExtra,
                seekSeparator,
                seekerPlayerExtra,
                spaceLeft,
                spaceRight,
                textMediaNameVlcPlayerExtra,
                txtAspectRatioVlcPlayerExtra);
    }

    /**
     * Returns the exception instead of throwing it, so each call site can write throw and the
     * compiler sees that branch end. getResourceName gives a package:type/entry name for the
     * message, and itself throws Resources.NotFoundException if the id is not a known resource.
     */
    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
