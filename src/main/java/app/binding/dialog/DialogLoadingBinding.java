/*
 * Wraps the loading layout, a FrameLayout root holding a Lottie animation view and a text label,
 * in a holder with direct references to both. inflate builds the tree and passes its root to bind,
 * which looks up the two children and throws an exception naming the first one missing.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.megatvplussmartv.main.purple.R;

import u1820u1822u182f.u1833u1811u1826_2;
import u1820u1822u182f.u182au1814u1836_2;
import u1836u1823u1825.u182du1827u1812_2;
import u1836u1823u1825.u183eu182au1834_2;

public final class DialogLoadingBinding implements u1833u1811u1826_2 {
  @u182du1827u1812_2
  public final FrameLayout rootView;

  @u182du1827u1812_2
  public final LottieAnimationView lavLoading;

  @u182du1827u1812_2
  public final TextView txtLoading;

  public DialogLoadingBinding(@u182du1827u1812_2 FrameLayout rootView,
      @u182du1827u1812_2 LottieAnimationView lavLoading, @u182du1827u1812_2 TextView txtLoading) {
    this.rootView = rootView;
    this.lavLoading = lavLoading;
    this.txtLoading = txtLoading;
  }

  @Override
  @u182du1827u1812_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @u182du1827u1812_2
  public static DialogLoadingBinding inflate(@u182du1827u1812_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @u182du1827u1812_2
  public static DialogLoadingBinding inflate(@u182du1827u1812_2 LayoutInflater inflater,
      @u183eu182au1834_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and only on request.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @u182du1827u1812_2
  public static DialogLoadingBinding bind(@u182du1827u1812_2 View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    // id is set before each lookup, so if lav_loading is absent the message names it and
    // txt_loading is never tried.
    missingId: {
      id = R.id.lav_loading;
      LottieAnimationView lavLoading = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      id = R.id.txt_loading;
      TextView txtLoading = u182au1814u1836_2.ᠠᠴᠯ(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a FrameLayout
      // surfaces as a ClassCastException rather than the missing-view error.
      return new DialogLoadingBinding((FrameLayout) rootView, lavLoading, txtLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
