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

import u1820u1822u182f.u1833u1811u1826_2;
import u1820u1822u182f.u182au1814u1836_2;
import u1836u1823u1825.u182du1827u1812_2;
import u1836u1823u1825.u183eu182au1834_2;

public final class FragmentSettingsGeneralPlaybackBinding implements u1833u1811u1826_2 {
  @u182du1827u1812_2
  public final FrameLayout rootView;

  @u182du1827u1812_2
  public final LinearLayout llRpAtstarup;

  @u182du1827u1812_2
  public final LinearLayout llRpNo;

  @u182du1827u1812_2
  public final LinearLayout llRpYes;

  public FragmentSettingsGeneralPlaybackBinding(@u182du1827u1812_2 FrameLayout rootView,
      @u182du1827u1812_2 LinearLayout llRpAtstarup, @u182du1827u1812_2 LinearLayout llRpNo,
      @u182du1827u1812_2 LinearLayout llRpYes) {
    this.rootView = rootView;
    this.llRpAtstarup = llRpAtstarup;
    this.llRpNo = llRpNo;
    this.llRpYes = llRpYes;
  }

  @Override
  @u182du1827u1812_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @u182du1827u1812_2
  public static FragmentSettingsGeneralPlaybackBinding inflate(@u182du1827u1812_2 LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @u182du1827u1812_2
  public static FragmentSettingsGeneralPlaybackBinding inflate(@u182du1827u1812_2 LayoutInflater inflater,
      @u183eu182au1834_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_general_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @u182du1827u1812_2
  public static FragmentSettingsGeneralPlaybackBinding bind(@u182du1827u1812_2 View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      // ll_rp_atstarup is tried first, so when it is missing along with another row, the message
      // names ll_rp_atstarup.
      id = R.id.ll_rp_atstarup;
      LinearLayout llRpAtstarup = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (llRpAtstarup == null) {
        break missingId;
      }

      id = R.id.ll_rp_no;
      LinearLayout llRpNo = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (llRpNo == null) {
        break missingId;
      }

      id = R.id.ll_rp_yes;
      LinearLayout llRpYes = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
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
