/*
 * Holds the three option rows of the general playback settings layout, each a LinearLayout under a
 * FrameLayout root. inflate creates the layout and delegates to bind. bind resolves the rows in a
 * fixed order and throws an exception naming the first missing id instead of returning a partial
 * holder.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.megatvplussmartv.main.purple.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FragmentSettingsGeneralPlaybackBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llRpAtstarup;

  @NonNull
  public final LinearLayout llRpNo;

  @NonNull
  public final LinearLayout llRpYes;

  public FragmentSettingsGeneralPlaybackBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llRpAtstarup, @NonNull LinearLayout llRpNo,
      @NonNull LinearLayout llRpYes) {
    this.rootView = rootView;
    this.llRpAtstarup = llRpAtstarup;
    this.llRpNo = llRpNo;
    this.llRpYes = llRpYes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsGeneralPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsGeneralPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_general_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsGeneralPlaybackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // ll_rp_atstarup is tried first, so when it is missing along with another row, the message
      // names ll_rp_atstarup.
      id = R.id.ll_rp_atstarup;
      LinearLayout llRpAtstarup = ViewBindings.findChildViewById(rootView, id);
      if (llRpAtstarup == null) {
        break missingId;
      }

      id = R.id.ll_rp_no;
      LinearLayout llRpNo = ViewBindings.findChildViewById(rootView, id);
      if (llRpNo == null) {
        break missingId;
      }

      id = R.id.ll_rp_yes;
      LinearLayout llRpYes = ViewBindings.findChildViewById(rootView, id);
      if (llRpYes == null) {
        break missingId;
      }

      // Reached only when all three rows were found. The root cast throws ClassCastException if
      // the layout root is not a FrameLayout.
      return new FragmentSettingsGeneralPlaybackBinding((FrameLayout) rootView, llRpAtstarup,
          llRpNo, llRpYes);
    }
    // id still holds the value set just before the failing lookup, which getResourceName converts
    // to a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
