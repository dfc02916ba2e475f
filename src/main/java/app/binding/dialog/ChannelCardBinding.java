/*
 * Wraps the channel card layout in a holder whose final, non-null fields point at its views. Both
 * inflate overloads end in bind, which looks up each required child by id and either builds the
 * holder or throws. bind can also be called on a tree inflated elsewhere. The root LinearLayout is
 * stored twice, as rootView and llLiveChannelItem, so both fields refer to the same view.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megatvplussmartv.main.purple.R;

public final class ChannelCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final ImageView imgArchive;

  @NonNull
  public final ImageView imgCatchUp;

  @NonNull
  public final ImageView imgFavourite;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgRecording;

  /**
   * Not looked up by id: bind fills it with the root view itself, so changes made through it and
   * through rootView act on the same layout.
   */
  @NonNull
  public final LinearLayout llLiveChannelItem;

  @NonNull
  public final ProgressBar progressBarEpg;

  @NonNull
  public final RelativeLayout relativeEpgDetail;

  @NonNull
  public final TextView textChannelName;

  @NonNull
  public final TextView textCurrentEpgProgramme;

  @NonNull
  public final TextView textNum;

  public ChannelCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView channelLogo,
      @NonNull ImageView imgArchive, @NonNull ImageView imgCatchUp, @NonNull ImageView imgFavourite,
      @NonNull ImageView imgLock, @NonNull ImageView imgRecording,
      @NonNull LinearLayout llLiveChannelItem, @NonNull ProgressBar progressBarEpg,
      @NonNull RelativeLayout relativeEpgDetail, @NonNull TextView textChannelName,
      @NonNull TextView textCurrentEpgProgramme, @NonNull TextView textNum) {
    this.rootView = rootView;
    this.channelLogo = channelLogo;
    this.imgArchive = imgArchive;
    this.imgCatchUp = imgCatchUp;
    this.imgFavourite = imgFavourite;
    this.imgLock = imgLock;
    this.imgRecording = imgRecording;
    this.llLiveChannelItem = llLiveChannelItem;
    this.progressBarEpg = progressBarEpg;
    this.relativeEpgDetail = relativeEpgDetail;
    this.textChannelName = textChannelName;
    this.textCurrentEpgProgramme = textCurrentEpgProgramme;
    this.textNum = textNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached card, and the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout parameters and inflate
    // returns the card's root rather than the parent. Attaching is a separate addView, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.cardview_channel_classic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching. When a lookup fails and the block is left,
    // id still names the missing view.
    int id;
    missingId: {
      id = R.id.channel_logo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.img_archive;
      ImageView imgArchive = ViewBindings.findChildViewById(rootView, id);
      if (imgArchive == null) {
        break missingId;
      }

      id = R.id.img_catch_up;
      ImageView imgCatchUp = ViewBindings.findChildViewById(rootView, id);
      if (imgCatchUp == null) {
        break missingId;
      }

      id = R.id.img_favourite;
      ImageView imgFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavourite == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.img_recording;
      ImageView imgRecording = ViewBindings.findChildViewById(rootView, id);
      if (imgRecording == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException here, after the six image views were already found.
      LinearLayout llLiveChannelItem = (LinearLayout) rootView;

      id = R.id.progressBar_epg;
      ProgressBar progressBarEpg = ViewBindings.findChildViewById(rootView, id);
      if (progressBarEpg == null) {
        break missingId;
      }

      id = R.id.relative_epg_detail;
      RelativeLayout relativeEpgDetail = ViewBindings.findChildViewById(rootView, id);
      if (relativeEpgDetail == null) {
        break missingId;
      }

      id = R.id.text_channel_name;
      TextView textChannelName = ViewBindings.findChildViewById(rootView, id);
      if (textChannelName == null) {
        break missingId;
      }

      id = R.id.text_current_epg_programme;
      TextView textCurrentEpgProgramme = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentEpgProgramme == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      return new ChannelCardBinding((LinearLayout) rootView, channelLogo, imgArchive, imgCatchUp,
          imgFavourite, imgLock, imgRecording, llLiveChannelItem, progressBarEpg,
          relativeEpgDetail, textChannelName, textCurrentEpgProgramme, textNum);
    }
    // Only the first missing view is reported, because the block is left at the first null. For
    // example, if img_archive is absent, img_catch_up is never searched for and the message ends
    // with img_archive's resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
