/*
 * Binds the live full-screen layout to typed view references, so callers reach each child without
 * searching the tree again. Both inflate overloads build the view tree and pass its root to bind,
 * which looks up each required child by id and hands the set to the constructor. bind can also
 * wrap a tree inflated elsewhere. Every field is final and set once, and an absent child stops
 * construction with an exception naming the first missing id.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnotec.androidx.videoplayer.views.LiveVerticalGridView;
import com.megatvplussmartv.main.purple.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The binding owns no views; it only points into a tree whose lifetime belongs to the caller, so
 * holding a binding keeps that whole tree reachable.
 */
public final class FragmentLiveFullScreenBinding implements ViewBinding {
  /**
   * bind casts the view it receives to this type, so a root of any other class fails there rather
   * than at a lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar catchUpChannelProgressBar;

  @NonNull
  public final ProgressBar channelProgressBar;

  @NonNull
  public final ImageView ivLeftCategory;

  @NonNull
  public final ImageView ivRightCategory;

  @NonNull
  public final TextView liveCatchUpNoChannel;

  @NonNull
  public final TextView liveClassicNoChannel;

  @NonNull
  public final RelativeLayout llCatchUp;

  @NonNull
  public final RelativeLayout llChannel;

  /**
   * Held as a plain View, so any view class with this id passes the lookup; code needing player
   * methods must cast it itself.
   */
  @NonNull
  public final View playerView;

  /**
   * Shares its type with rvFullscreenChannel, so swapping the two compiles; they differ only by
   * the id each was found under.
   */
  @NonNull
  public final LiveVerticalGridView recyclerCatchUpChannels;

  @NonNull
  public final RelativeLayout rlCatchUpChannelTop;

  @NonNull
  public final RelativeLayout rlChannelByNumber;

  @NonNull
  public final RelativeLayout rlChannelTop;

  @NonNull
  public final LiveVerticalGridView rvFullscreenChannel;

  @NonNull
  public final TextView textCatchUpChannelName;

  @NonNull
  public final TextView textChannelByNumberNotFound;

  @NonNull
  public final TextView textChannelCategoryName;

  @NonNull
  public final TextView tvChannelByNumber;

  @NonNull
  public final View viewChannelByNumber;

  /**
   * Stores the references without checking them; only bind guarantees none is null, and several
   * parameters share a type, so direct callers must keep this exact order.
   */
  public FragmentLiveFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar catchUpChannelProgressBar, @NonNull ProgressBar channelProgressBar,
      @NonNull ImageView ivLeftCategory, @NonNull ImageView ivRightCategory,
      @NonNull TextView liveCatchUpNoChannel, @NonNull TextView liveClassicNoChannel,
      @NonNull RelativeLayout llCatchUp, @NonNull RelativeLayout llChannel,
      @NonNull View playerView, @NonNull LiveVerticalGridView recyclerCatchUpChannels,
      @NonNull RelativeLayout rlCatchUpChannelTop, @NonNull RelativeLayout rlChannelByNumber,
      @NonNull RelativeLayout rlChannelTop, @NonNull LiveVerticalGridView rvFullscreenChannel,
      @NonNull TextView textCatchUpChannelName, @NonNull TextView textChannelByNumberNotFound,
      @NonNull TextView textChannelCategoryName, @NonNull TextView tvChannelByNumber,
      @NonNull View viewChannelByNumber) {
    this.rootView = rootView;
    this.catchUpChannelProgressBar = catchUpChannelProgressBar;
    this.channelProgressBar = channelProgressBar;
    this.ivLeftCategory = ivLeftCategory;
    this.ivRightCategory = ivRightCategory;
    this.liveCatchUpNoChannel = liveCatchUpNoChannel;
    this.liveClassicNoChannel = liveClassicNoChannel;
    this.llCatchUp = llCatchUp;
    this.llChannel = llChannel;
    this.playerView = playerView;
    this.recyclerCatchUpChannels = recyclerCatchUpChannels;
    this.rlCatchUpChannelTop = rlCatchUpChannelTop;
    this.rlChannelByNumber = rlChannelByNumber;
    this.rlChannelTop = rlChannelTop;
    this.rvFullscreenChannel = rvFullscreenChannel;
    this.textCatchUpChannelName = textCatchUpChannelName;
    this.textChannelByNumberNotFound = textChannelByNumberNotFound;
    this.textChannelCategoryName = textChannelCategoryName;
    this.tvChannelByNumber = tvChannelByNumber;
    this.viewChannelByNumber = viewChannelByNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because true would make the inflater return parent rather than
    // the layout root, and bind would then search and cast the wrong view; passing parent still
    // lets the root get layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_live_full_screen, parent, false);
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveFullScreenBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id.
    int id;
    // id is overwritten just before each lookup, so after a break it holds exactly the id that
    // failed; with several children absent, only the earliest in this order is reported.
    missingId: {
      // A null result counts as missing; the result is also assigned to its declared type, so a
      // view with this id but another class fails with a ClassCastException instead.
      id = R.id.catch_up_channel_progressBar;
      ProgressBar catchUpChannelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (catchUpChannelProgressBar == null) {
        break missingId;
      }

      id = R.id.channel_progressBar;
      ProgressBar channelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (channelProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_left_category;
      ImageView ivLeftCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftCategory == null) {
        break missingId;
      }

      id = R.id.iv_right_category;
      ImageView ivRightCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivRightCategory == null) {
        break missingId;
      }

      id = R.id.live_catch_up_no_channel;
      TextView liveCatchUpNoChannel = ViewBindings.findChildViewById(rootView, id);
      if (liveCatchUpNoChannel == null) {
        break missingId;
      }

      id = R.id.live_classic_no_channel;
      TextView liveClassicNoChannel = ViewBindings.findChildViewById(rootView, id);
      if (liveClassicNoChannel == null) {
        break missingId;
      }

      id = R.id.ll_catch_up;
      RelativeLayout llCatchUp = ViewBindings.findChildViewById(rootView, id);
      if (llCatchUp == null) {
        break missingId;
      }

      id = R.id.ll_channel;
      RelativeLayout llChannel = ViewBindings.findChildViewById(rootView, id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.player_view;
      View playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.recycler_catch_up_channels;
      LiveVerticalGridView recyclerCatchUpChannels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCatchUpChannels == null) {
        break missingId;
      }

      id = R.id.rl_catch_up_channel_top;
      RelativeLayout rlCatchUpChannelTop = ViewBindings.findChildViewById(rootView, id);
      if (rlCatchUpChannelTop == null) {
        break missingId;
      }

      id = R.id.rl_channel_by_number;
      RelativeLayout rlChannelByNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelByNumber == null) {
        break missingId;
      }

      id = R.id.rl_channel_top;
      RelativeLayout rlChannelTop = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelTop == null) {
        break missingId;
      }

      id = R.id.rvFullscreenChannel;
      LiveVerticalGridView rvFullscreenChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvFullscreenChannel == null) {
        break missingId;
      }

      id = R.id.text_catch_up_channel_name;
      TextView textCatchUpChannelName = ViewBindings.findChildViewById(rootView, id);
      if (textCatchUpChannelName == null) {
        break missingId;
      }

      id = R.id.text_channel_by_number_not_found;
      TextView textChannelByNumberNotFound = ViewBindings.findChildViewById(rootView, id);
      if (textChannelByNumberNotFound == null) {
        break missingId;
      }

      id = R.id.text_channel_category_name;
      TextView textChannelCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (textChannelCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_channel_by_number;
      TextView tvChannelByNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelByNumber == null) {
        break missingId;
      }

      id = R.id.view_channel_by_number;
      View viewChannelByNumber = ViewBindings.findChildViewById(rootView, id);
      if (viewChannelByNumber == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed.
      return new FragmentLiveFullScreenBinding((ConstraintLayout) rootView,
          catchUpChannelProgressBar, channelProgressBar, ivLeftCategory, ivRightCategory,
          liveCatchUpNoChannel, liveClassicNoChannel, llCatchUp, llChannel, playerView,
          recyclerCatchUpChannels, rlCatchUpChannelTop, rlChannelByNumber, rlChannelTop,
          rvFullscreenChannel, textCatchUpChannelName, textChannelByNumberNotFound,
          textChannelCategoryName, tvChannelByNumber, viewChannelByNumber);
    }
    // Converts the numeric id back into its full resource name, such as package:id/player_view
    // when playerView is absent, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so that is the type a caller must catch; no binding is
    // created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
