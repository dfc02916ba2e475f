/*
 * Gives typed access to the views of the fragment_add_sub_profile layout: text views, an edit
 * field, image views, a PurpleViewPager with its DotsIndicator, and several container layouts
 * under a FrameLayout root. The inflate methods build the tree and hand it to bind. bind resolves
 * eleven children in a fixed order and either returns a fully populated instance or throws, naming
 * the first missing id. Every field is final and set once in the constructor.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.androidx.videoplayer.views.PurpleViewPager;
import com.zalnotec.androidx.videoplayer.views.viewpagerdotsindicator.DotsIndicator;
import com.megatvplussmartv.main.purple.R;

public final class AddSubProfileBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnAddProfile;

  @NonNull
  public final ConstraintLayout clIndicator;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final EditText etUserProfileName;

  @NonNull
  public final LinearLayout llDefaultProfileSelection;

  @NonNull
  public final LinearLayout llMainData;

  @NonNull
  public final PurpleViewPager purpleViewPager;

  @NonNull
  public final LinearLayout sfLinear;

  @NonNull
  public final ImageView tvEdit;

  @NonNull
  public final TextView txtRemember;

  @NonNull
  public final ImageView userLogo;

  /**
   * Stores the given views as they are, with no lookup or null check; bind is the path that
   * guarantees they are present and come from one tree.
   */
  public AddSubProfileBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAddProfile,
      @NonNull ConstraintLayout clIndicator, @NonNull DotsIndicator dotsIndicator,
      @NonNull EditText etUserProfileName, @NonNull LinearLayout llDefaultProfileSelection,
      @NonNull LinearLayout llMainData, @NonNull PurpleViewPager purpleViewPager,
      @NonNull LinearLayout sfLinear, @NonNull ImageView tvEdit, @NonNull TextView txtRemember,
      @NonNull ImageView userLogo) {
    this.rootView = rootView;
    this.btnAddProfile = btnAddProfile;
    this.clIndicator = clIndicator;
    this.dotsIndicator = dotsIndicator;
    this.etUserProfileName = etUserProfileName;
    this.llDefaultProfileSelection = llDefaultProfileSelection;
    this.llMainData = llMainData;
    this.purpleViewPager = purpleViewPager;
    this.sfLinear = sfLinear;
    this.tvEdit = tvEdit;
    this.txtRemember = txtRemember;
    this.userLogo = userLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddSubProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller adds getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSubProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to the explicit addView.
    // This way bind always receives the layout's own root rather than the parent, which inflate
    // would return if it attached.
    View root = inflater.inflate(R.layout.fragment_add_sub_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSubProfileBinding bind(@NonNull View rootView) {
    // On a missing child view, break out with its id to report it.
    int id;
    // Each lookup stores its id in id before searching, so on any break the shared handler below
    // knows which view was missing. The order of these blocks decides which id is reported when
    // several are absent.
    missingId: {
      id = R.id.btn_add_profile;
      // findChildViewById searches the root's descendants and returns null when nothing matches.
      // The result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException.
      TextView btnAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProfile == null) {
        break missingId;
      }

      id = R.id.cl_indicator;
      ConstraintLayout clIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clIndicator == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.et_user_profile_name;
      EditText etUserProfileName = ViewBindings.findChildViewById(rootView, id);
      if (etUserProfileName == null) {
        break missingId;
      }

      id = R.id.ll_default_profile_selection;
      LinearLayout llDefaultProfileSelection = ViewBindings.findChildViewById(rootView, id);
      if (llDefaultProfileSelection == null) {
        break missingId;
      }

      id = R.id.ll_main_data;
      LinearLayout llMainData = ViewBindings.findChildViewById(rootView, id);
      if (llMainData == null) {
        break missingId;
      }

      id = R.id.purpleViewPager;
      PurpleViewPager purpleViewPager = ViewBindings.findChildViewById(rootView, id);
      if (purpleViewPager == null) {
        break missingId;
      }

      id = R.id.sf_linear;
      LinearLayout sfLinear = ViewBindings.findChildViewById(rootView, id);
      if (sfLinear == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      ImageView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.txt_remember;
      TextView txtRemember = ViewBindings.findChildViewById(rootView, id);
      if (txtRemember == null) {
        break missingId;
      }

      id = R.id.user_logo;
      ImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root is cast to FrameLayout, so a
      // different root type throws ClassCastException here.
      return new AddSubProfileBinding((FrameLayout) rootView, btnAddProfile, clIndicator,
          dotsIndicator, etUserProfileName, llDefaultProfileSelection, llMainData, purpleViewPager,
          sfLinear, tvEdit, txtRemember, userLogo);
    }
    // Turns the numeric id into its full resource name for the message, so a missing tv_edit is
    // reported by that name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
