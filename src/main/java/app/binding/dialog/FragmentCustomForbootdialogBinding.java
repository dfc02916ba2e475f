/*
 * Binds the boot dialog layout, whose root is a ParallaxLinearLayout, to typed fields for its yes
 * and no containers and its exit and header texts. inflate produces the tree and passes it to
 * bind. bind casts the root, then finds ll_no, ll_yes, text_exit and text_header in that order. It
 * returns the holder once all four are found, or throws with the name of the first one that is
 * not.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.androidx.videoplayer.introScreen.parallax.ParallaxLinearLayout;
import com.megatvplussmartv.main.purple.R;

public final class FragmentCustomForbootdialogBinding implements ViewBinding {
  @NonNull
  public final ParallaxLinearLayout rootView;

  /**
   * Same instance as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ParallaxLinearLayout parallaxLayout;

  @NonNull
  public final LinearLayout noLayout;

  @NonNull
  public final LinearLayout yesLayout;

  @NonNull
  public final TextView textExit;

  @NonNull
  public final TextView textHeader;

  public FragmentCustomForbootdialogBinding(@NonNull ParallaxLinearLayout rootView,
      @NonNull ParallaxLinearLayout parallaxLayout, @NonNull LinearLayout noLayout,
      @NonNull LinearLayout yesLayout, @NonNull TextView textExit, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.parallaxLayout = parallaxLayout;
    this.noLayout = noLayout;
    this.yesLayout = yesLayout;
    this.textExit = textExit;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public ParallaxLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomForbootdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomForbootdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here. Attaching, if asked, is done next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_custom_forbootdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomForbootdialogBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      // A root of any other type throws ClassCastException at this cast, before the labeled checks
      // can report a missing id.
      ParallaxLinearLayout parallaxLayout = (ParallaxLinearLayout) rootView;

      id = R.id.ll_no;
      LinearLayout noLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLayout == null) {
        break missingId;
      }

      id = R.id.ll_yes;
      LinearLayout yesLayout = ViewBindings.findChildViewById(rootView, id);
      if (yesLayout == null) {
        break missingId;
      }

      id = R.id.text_exit;
      TextView textExit = ViewBindings.findChildViewById(rootView, id);
      if (textExit == null) {
        break missingId;
      }

      // This id is taken from a different R class than the other lookups in this method. The
      // lookup succeeds only if its value matches the id on a view in the inflated tree.
      id = com.fof.android.vlcplayer.R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      return new FragmentCustomForbootdialogBinding((ParallaxLinearLayout) rootView, parallaxLayout,
          noLayout, yesLayout, textExit, textHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
