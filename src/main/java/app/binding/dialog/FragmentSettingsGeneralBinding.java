/*
 * Holds direct references to every view of the general settings layout: a FrameLayout root,
 * thirteen LinearLayout rows, a RecyclerView, an ImageView and nine TextViews. inflate builds the
 * tree from fragment_settings_general and always hands it to bind. bind resolves each child by id
 * in a fixed order and either returns a fully filled binding or throws, naming the first missing
 * id. Every field is final and is checked for null before the constructor runs, so callers of bind
 * can use any field without a null check. Several fields are named differently from the ids they
 * hold, so the mapping from id to field lives only in bind.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megatvplussmartv.main.purple.R;

public final class FragmentSettingsGeneralBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView downloadP2p;

  @NonNull
  public final TextView httpTextView;

  /**
   * Filled from R.id.iv_p2pradio, the only ImageView in this layout.
   */
  @NonNull
  public final ImageView p2pRadio;

  /**
   * Filled from R.id.ll_auto_change; each LinearLayout field below likewise drops the ll_ prefix
   * of its id and adds Layout.
   */
  @NonNull
  public final LinearLayout autoChangeLayout;

  @NonNull
  public final LinearLayout autoStartLayout;

  @NonNull
  public final LinearLayout autoUpdateEpgLayout;

  @NonNull
  public final LinearLayout autoUpdateMovieLayout;

  @NonNull
  public final LinearLayout autoUpdateShowsLayout;

  /**
   * Filled from R.id.ll_auto_updatechannel, while the next field comes from
   * ll_auto_updatechannel247. The two ids differ only by that suffix, so swapping them in bind
   * would still compile but bind the wrong rows.
   */
  @NonNull
  public final LinearLayout autoUpdateChannelLayout;

  @NonNull
  public final LinearLayout autoUpdateChannel247Layout;

  @NonNull
  public final LinearLayout manualChangeLayout;

  @NonNull
  public final LinearLayout p2pLayout;

  @NonNull
  public final LinearLayout p2pStaticsLayout;

  @NonNull
  public final LinearLayout p2pStateLayout;

  @NonNull
  public final LinearLayout p2pState1Layout;

  @NonNull
  public final LinearLayout p2pState2Layout;

  /**
   * A plain RecyclerView from R.id.recycler_background; nothing here sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerBackground;

  @NonNull
  public final TextView sfManualText;

  @NonNull
  public final TextView sfText;

  /**
   * Bound to R.id.textView. This field and the next two take generic ids, so their names exist
   * only in this class: textView gives statusText, textView2 gives speedText, and textView3 gives
   * infoText.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView infoText;

  /**
   * Filled from R.id.txtp2pinfotext.
   */
  @NonNull
  public final TextView p2pInfoText;

  @NonNull
  public final TextView uploadP2p;

  public FragmentSettingsGeneralBinding(@NonNull FrameLayout rootView,
      @NonNull TextView downloadp2p, @NonNull TextView httpTextView,
      @NonNull ImageView ivP2pradio, @NonNull LinearLayout llAutoChange,
      @NonNull LinearLayout llAutoStart, @NonNull LinearLayout llAutoUpdateEpg,
      @NonNull LinearLayout llAutoUpdateMovie, @NonNull LinearLayout llAutoUpdateShows,
      @NonNull LinearLayout llAutoUpdatechannel, @NonNull LinearLayout llAutoUpdatechannel247,
      @NonNull LinearLayout llManualChange, @NonNull LinearLayout llP2p,
      @NonNull LinearLayout llP2pStatics, @NonNull LinearLayout llP2pstate,
      @NonNull LinearLayout llP2pstate1, @NonNull LinearLayout llP2pstate2,
      @NonNull RecyclerView recyclerBackground, @NonNull TextView sfManualText,
      @NonNull TextView sfText, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView txtp2pinfotext, @NonNull TextView uploadp2p) {
    this.rootView = rootView;
    this.downloadP2p = downloadp2p;
    this.httpTextView = httpTextView;
    this.p2pRadio = ivP2pradio;
    this.autoChangeLayout = llAutoChange;
    this.autoStartLayout = llAutoStart;
    this.autoUpdateEpgLayout = llAutoUpdateEpg;
    this.autoUpdateMovieLayout = llAutoUpdateMovie;
    this.autoUpdateShowsLayout = llAutoUpdateShows;
    this.autoUpdateChannelLayout = llAutoUpdatechannel;
    this.autoUpdateChannel247Layout = llAutoUpdatechannel247;
    this.manualChangeLayout = llManualChange;
    this.p2pLayout = llP2p;
    this.p2pStaticsLayout = llP2pStatics;
    this.p2pStateLayout = llP2pstate;
    this.p2pState1Layout = llP2pstate1;
    this.p2pState2Layout = llP2pstate2;
    this.recyclerBackground = recyclerBackground;
    this.sfManualText = sfManualText;
    this.sfText = sfText;
    this.statusText = textView;
    this.speedText = textView2;
    this.infoText = textView3;
    this.p2pInfoText = txtp2pinfotext;
    this.uploadP2p = uploadp2p;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the parent's layout params
    // while leaving attachment to the flag. parent must be non-null when attachToParent is true,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsGeneralBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view. The order
    // of the steps decides which view is reported when several are absent: with both ll_p2p and
    // uploadp2p missing, the message names ll_p2p.
    missingId: {
      id = R.id.downloadp2p;
      TextView downloadp2p = ViewBindings.findChildViewById(rootView, id);
      if (downloadp2p == null) {
        break missingId;
      }

      id = R.id.httpTextView;
      TextView httpTextView = ViewBindings.findChildViewById(rootView, id);
      if (httpTextView == null) {
        break missingId;
      }

      id = R.id.iv_p2pradio;
      ImageView ivP2pradio = ViewBindings.findChildViewById(rootView, id);
      if (ivP2pradio == null) {
        break missingId;
      }

      id = R.id.ll_auto_change;
      LinearLayout llAutoChange = ViewBindings.findChildViewById(rootView, id);
      if (llAutoChange == null) {
        break missingId;
      }

      id = R.id.ll_auto_start;
      LinearLayout llAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (llAutoStart == null) {
        break missingId;
      }

      id = R.id.ll_auto_update_epg;
      LinearLayout llAutoUpdateEpg = ViewBindings.findChildViewById(rootView, id);
      if (llAutoUpdateEpg == null) {
        break missingId;
      }

      id = R.id.ll_auto_update_movie;
      LinearLayout llAutoUpdateMovie = ViewBindings.findChildViewById(rootView, id);
      if (llAutoUpdateMovie == null) {
        break missingId;
      }

      id = R.id.ll_auto_update_shows;
      LinearLayout llAutoUpdateShows = ViewBindings.findChildViewById(rootView, id);
      if (llAutoUpdateShows == null) {
        break missingId;
      }

      id = R.id.ll_auto_updatechannel;
      LinearLayout llAutoUpdatechannel = ViewBindings.findChildViewById(rootView, id);
      if (llAutoUpdatechannel == null) {
        break missingId;
      }

      id = R.id.ll_auto_updatechannel247;
      LinearLayout llAutoUpdatechannel247 = ViewBindings.findChildViewById(rootView, id);
      if (llAutoUpdatechannel247 == null) {
        break missingId;
      }

      id = R.id.ll_manual_change;
      LinearLayout llManualChange = ViewBindings.findChildViewById(rootView, id);
      if (llManualChange == null) {
        break missingId;
      }

      id = R.id.ll_p2p;
      LinearLayout llP2p = ViewBindings.findChildViewById(rootView, id);
      if (llP2p == null) {
        break missingId;
      }

      id = R.id.ll_p2p_statics;
      LinearLayout llP2pStatics = ViewBindings.findChildViewById(rootView, id);
      if (llP2pStatics == null) {
        break missingId;
      }

      id = R.id.ll_p2pstate;
      LinearLayout llP2pstate = ViewBindings.findChildViewById(rootView, id);
      if (llP2pstate == null) {
        break missingId;
      }

      id = R.id.ll_p2pstate1;
      LinearLayout llP2pstate1 = ViewBindings.findChildViewById(rootView, id);
      if (llP2pstate1 == null) {
        break missingId;
      }

      id = R.id.ll_p2pstate2;
      LinearLayout llP2pstate2 = ViewBindings.findChildViewById(rootView, id);
      if (llP2pstate2 == null) {
        break missingId;
      }

      id = R.id.recycler_background;
      RecyclerView recyclerBackground = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBackground == null) {
        break missingId;
      }

      id = R.id.sf_manual_text;
      TextView sfManualText = ViewBindings.findChildViewById(rootView, id);
      if (sfManualText == null) {
        break missingId;
      }

      id = R.id.sf_text;
      TextView sfText = ViewBindings.findChildViewById(rootView, id);
      if (sfText == null) {
        break missingId;
      }

      // These three lookups use the generic ids, and the local names chosen here decide which
      // field each view reaches through the constructor.
      id = R.id.textView;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.txtp2pinfotext;
      TextView txtp2pinfotext = ViewBindings.findChildViewById(rootView, id);
      if (txtp2pinfotext == null) {
        break missingId;
      }

      id = R.id.uploadp2p;
      TextView uploadp2p = ViewBindings.findChildViewById(rootView, id);
      if (uploadp2p == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. The cast requires the root of
      // fragment_settings_general to be a FrameLayout, or a ClassCastException is thrown.
      return new FragmentSettingsGeneralBinding((FrameLayout) rootView, downloadp2p, httpTextView,
          ivP2pradio, llAutoChange, llAutoStart, llAutoUpdateEpg, llAutoUpdateMovie,
          llAutoUpdateShows, llAutoUpdatechannel, llAutoUpdatechannel247, llManualChange, llP2p,
          llP2pStatics, llP2pstate, llP2pstate1, llP2pstate2, recyclerBackground, sfManualText,
          sfText, statusText, speedText, infoText, txtp2pinfotext, uploadp2p);
    }
    // getResourceName turns the integer id into its package:type/name form, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
