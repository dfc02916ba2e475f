/*
 * Binds the permission-prompt layout, whose root is a ParallaxLinearLayout, to a holder with two
 * LinearLayout rows, an exit label and a header label. bind treats the root itself as
 * contentLayout, then looks up four children in order and throws an exception naming the first
 * missing one. inflate feeds bind a freshly created tree.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotec.androidx.videoplayer.introScreen.parallax.ParallaxLinearLayout;
import com.megatvplussmartv.main.purple.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentCustomForPermissionBinding implements ViewBinding {
  @NonNull
  public final ParallaxLinearLayout rootView;

  /**
   * Refers to the same ParallaxLinearLayout as rootView; no separate view is looked up for it.
   */
  @NonNull
  public final ParallaxLinearLayout contentLayout;

  @NonNull
  public final LinearLayout llLator;

  @NonNull
  public final LinearLayout llYes;

  @NonNull
  public final TextView textExit;

  @NonNull
  public final TextView textHeader;

  public FragmentCustomForPermissionBinding(@NonNull ParallaxLinearLayout rootView,
      @NonNull ParallaxLinearLayout contentLayout, @NonNull LinearLayout llLator,
      @NonNull LinearLayout llYes, @NonNull TextView textExit, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.llLator = llLator;
    this.llYes = llYes;
    this.textExit = textExit;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ParallaxLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomForPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomForPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent only contributes layout params. addView
    // below attaches the root when requested and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_custom_forpermission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomForPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Casting the root first means a different root type fails with ClassCastException before
      // any child lookup.
      ParallaxLinearLayout contentLayout = (ParallaxLinearLayout) rootView;

      // Each id is stored before its lookup, so the break leaves the failing id for the message.
      // ll_lator is checked first, so it is the one reported if several views are absent.
      id = R.id.ll_lator;
      LinearLayout llLator = ViewBindings.findChildViewById(rootView, id);
      if (llLator == null) {
        break missingId;
      }

      id = R.id.ll_yes;
      LinearLayout llYes = ViewBindings.findChildViewById(rootView, id);
      if (llYes == null) {
        break missingId;
      }

      id = R.id.text_exit;
      TextView textExit = ViewBindings.findChildViewById(rootView, id);
      if (textExit == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own, so the header view
      // must carry that id for the lookup to succeed.
      id = com.fof.android.vlcplayer.R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      return new FragmentCustomForPermissionBinding((ParallaxLinearLayout) rootView, contentLayout,
          llLator, llYes, textExit, textHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
