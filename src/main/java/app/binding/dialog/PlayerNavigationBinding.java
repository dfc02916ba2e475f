/*
 * Binds the views of a player navigation layout to typed final fields, so callers reach each
 * control without repeated lookups. Callers either inflate the layout through one of the two
 * inflate overloads, which both end in bind, or hand an already inflated root straight to bind.
 * bind looks up each required child by id in a fixed order, and the first one not found stops the
 * lookups and raises a NullPointerException naming that id. The constructor runs only once every
 * lookup has succeeded. The root must be a ConstraintLayout, and it fills both rootView and
 * rlInfoVlcPlayer.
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
 * Holds one reference per bound view and keeps no other state, so an instance stays tied to the
 * view tree it was built from.
 */
public final class PlayerNavigationBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; getRoot returns it, and bind also passes it as
   * rlInfoVlcPlayer.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView adjustIcon;

  @NonNull
  public final ProgressBar adjustProgressBar;

  @NonNull
  public final ImageView btnAspect;

  @NonNull
  public final ImageView btnAudioTrack;

  @NonNull
  public final ImageView btnBackVlc;

  @NonNull
  public final ImageView btnFastForward;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnRewind;

  @NonNull
  public final ImageView btnSubtitleTrack;

  @NonNull
  public final ImageView btnSwitchtoplayer;

  @NonNull
  public final ImageView btnVideoRender;

  @NonNull
  public final ConstraintLayout clBottomBtns;

  @NonNull
  public final ConstraintLayout clChannelName;

  @NonNull
  public final ConstraintLayout clNavigationControl;

  @NonNull
  public final LinearLayout linearSeekbar;

  @NonNull
  public final LinearLayoutCompat linearTopBarVlc;

  @NonNull
  public final LinearLayout llAdjustIndicatorWrapper;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout rlInfoVlcPlayer;

  @NonNull
  public final TextView seekDuration;

  @NonNull
  public final TextView seekPosition;

  @NonNull
  public final TextView seekSeparator;

  /**
   * The seek bar sits alongside the seekPosition, seekSeparator and seekDuration text views, all
   * found in the same lookup pass.
   */
  @NonNull
  public final AppCompatSeekBar seeker;

  @NonNull
  public final View spaceLeft;

  @NonNull
  public final View spaceRight;

  @NonNull
  public final TextView textMediaNameVlc;

  @NonNull
  public final TextView txtAspectRatioVlc;

  /**
   * Stores the given references as they are, with no checks of its own; the non-null guarantee
   * comes from bind, which calls this only after every lookup has returned a view.
   */
  public PlayerNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adjustIcon, @NonNull ProgressBar adjustProgressBar,
      @NonNull ImageView btnAspect, @NonNull ImageView btnAudioTrack,
      @NonNull ImageView btnBackVlc, @NonNull ImageView btnFastForward,
      @NonNull ImageView btnPlayPause, @NonNull ImageView btnRewind,
      @NonNull ImageView btnSubtitleTrack, @NonNull ImageView btnSwitchtoplayer,
      @NonNull ImageView btnVideoRender, @NonNull ConstraintLayout clBottomBtns,
      @NonNull ConstraintLayout clChannelName, @NonNull ConstraintLayout clNavigationControl,
      @NonNull LinearLayout linearSeekbar, @NonNull LinearLayoutCompat linearTopBarVlc,
      @NonNull LinearLayout llAdjustIndicatorWrapper, @NonNull ConstraintLayout rlInfoVlcPlayer,
      @NonNull TextView seekDuration, @NonNull TextView seekPosition, @NonNull TextView seekSeparator,
      @NonNull AppCompatSeekBar seeker, @NonNull View spaceLeft, @NonNull View spaceRight,
      @NonNull TextView textMediaNameVlc, @NonNull TextView txtAspectRatioVlc) {
    this.rootView = rootView;
    this.adjustIcon = adjustIcon;
    this.adjustProgressBar = adjustProgressBar;
    this.btnAspect = btnAspect;
    this.btnAudioTrack = btnAudioTrack;
    this.btnBackVlc = btnBackVlc;
    this.btnFastForward = btnFastForward;
    this.btnPlayPause = btnPlayPause;
    this.btnRewind = btnRewind;
    this.btnSubtitleTrack = btnSubtitleTrack;
    this.btnSwitchtoplayer = btnSwitchtoplayer;
    this.btnVideoRender = btnVideoRender;
    this.clBottomBtns = clBottomBtns;
    this.clChannelName = clChannelName;
    this.clNavigationControl = clNavigationControl;
    this.linearSeekbar = linearSeekbar;
    this.linearTopBarVlc = linearTopBarVlc;
    this.llAdjustIndicatorWrapper = llAdjustIndicatorWrapper;
    this.rlInfoVlcPlayer = rlInfoVlcPlayer;
    this.seekDuration = seekDuration;
    this.seekPosition = seekPosition;
    this.seekSeparator = seekSeparator;
    this.seeker = seeker;
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
    this.textMediaNameVlc = textMediaNameVlc;
    this.txtAspectRatioVlc = txtAspectRatioVlc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the layout's top view as a ConstraintLayout rather than a
    // plain View.
    return rootView;
  }

  @NonNull
  public static PlayerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and carries no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, so inflate
    // returns the layout's own root rather than the parent, and bind can search under that root.
    View root = inflater.inflate(
        com.megatvplussmartv.main.purple.R.layout.purple_layoutitem_player_navigation, parent,
        false);
    // Attaching happens only here through addView, after inflation; when attachToParent is true a
    // non-null parent is required, or this call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so a freshly inflated layout gets the same missing-view
    // checks as a root passed in by a caller.
    return bind(root);
  }

  @NonNull
  public static PlayerNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: every break jumps past the return to the lines after the block, where id
    // still holds the value that failed. Only a full pass reaches the return.
    missingId: {
      // The first two ids come from the imported R class. Later ones switch between it and a fully
      // qualified R class, so each lookup must keep the class it names.
      id = R.id.adjustIcon;
      ImageView adjustIcon = ViewBindings.findChildViewById(rootView, id);
      if (adjustIcon == null) {
        break missingId;
      }

      id = R.id.adjustProgressBar;
      ProgressBar adjustProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (adjustProgressBar == null) {
        break missingId;
      }

      // The first id taken from the fully qualified R class; a lookup that fails here is reported
      // by the name that class's resources give.
      id = com.megatvplussmartv.main.purple.R.id.btn_aspect;
      ImageView btnAspect = ViewBindings.findChildViewById(rootView, id);
      if (btnAspect == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.btn_audio_track;
      ImageView btnAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioTrack == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.btn_back_vlc;
      ImageView btnBackVlc = ViewBindings.findChildViewById(rootView, id);
      if (btnBackVlc == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.btn_fastForward;
      ImageView btnFastForward = ViewBindings.findChildViewById(rootView, id);
      if (btnFastForward == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.btn_playPause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.btn_rewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.btn_subtitle_track;
      ImageView btnSubtitleTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitleTrack == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.btn_switchtoplayer;
      ImageView btnSwitchtoplayer = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchtoplayer == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.btn_video_render;
      ImageView btnVideoRender = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoRender == null) {
        break missingId;
      }

      // Typed lookup: the result is assigned straight to ConstraintLayout, so a view with this id
      // but another type would fail with a cast error rather than break to the throw.
      id = R.id.cl_bottom_btns;
      ConstraintLayout clBottomBtns = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBtns == null) {
        break missingId;
      }

      id = R.id.cl_channel_name;
      ConstraintLayout clChannelName = ViewBindings.findChildViewById(rootView, id);
      if (clChannelName == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.cl_navigation_control;
      ConstraintLayout clNavigationControl = ViewBindings.findChildViewById(rootView, id);
      if (clNavigationControl == null) {
        break missingId;
      }

      id = R.id.linear_seekbar;
      LinearLayout linearSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (linearSeekbar == null) {
        break missingId;
      }

      id = R.id.linear_top_bar_vlc;
      LinearLayoutCompat linearTopBarVlc = ViewBindings.findChildViewById(rootView, id);
      if (linearTopBarVlc == null) {
        break missingId;
      }

      id = R.id.llAdjustIndicatorWrapper;
      LinearLayout llAdjustIndicatorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llAdjustIndicatorWrapper == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout rlInfoVlcPlayer = (ConstraintLayout) rootView;

      id = com.megatvplussmartv.main.purple.R.id.seek_duration;
      TextView seekDuration = ViewBindings.findChildViewById(rootView, id);
      if (seekDuration == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.seek_position;
      TextView seekPosition = ViewBindings.findChildViewById(rootView, id);
      if (seekPosition == null) {
        break missingId;
      }

      id = R.id.seek_separator;
      TextView seekSeparator = ViewBindings.findChildViewById(rootView, id);
      if (seekSeparator == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.seeker;
      AppCompatSeekBar seeker = ViewBindings.findChildViewById(rootView, id);
      if (seeker == null) {
        break missingId;
      }

      // Spacer views are bound as plain View, so any view type with this id passes.
      id = R.id.space_left;
      View spaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.space_right;
      View spaceRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRight == null) {
        break missingId;
      }

      id = com.megatvplussmartv.main.purple.R.id.text_media_name_vlc;
      TextView textMediaNameVlc = ViewBindings.findChildViewById(rootView, id);
      if (textMediaNameVlc == null) {
        break missingId;
      }

      // The last lookup; reaching the lines after it means all twenty-five child lookups found a
      // view.
      id = com.megatvplussmartv.main.purple.R.id.txt_aspect_ratio_vlc;
      TextView txtAspectRatioVlc = ViewBindings.findChildViewById(rootView, id);
      if (txtAspectRatioVlc == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and rlInfoVlcPlayer refer to the
      // same object.
      return new PlayerNavigationBinding((ConstraintLayout) rootView, adjustIcon,
          adjustProgressBar, btnAspect, btnAudioTrack, btnBackVlc, btnFastForward, btnPlayPause,
          btnRewind, btnSubtitleTrack, btnSwitchtoplayer, btnVideoRender, clBottomBtns,
          clChannelName, clNavigationControl, linearSeekbar, linearTopBarVlc,
          llAdjustIndicatorWrapper, rlInfoVlcPlayer, seekDuration, seekPosition, seekSeparator,
          seeker, spaceLeft, spaceRight, textMediaNameVlc, txtAspectRatioVlc);
    }
    // Reached only by a break. For example, if btn_rewind is absent, id still holds that value,
    // and getResourceName turns it into a package:type/entry string such as one ending in
    // id/btn_rewind.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view, because the lookups stop at the first failure; other
    // views that are also absent go unnamed until this one is present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
