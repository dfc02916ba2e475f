/*
 * Binds the fragment_settings_device_type layout's player selection frame, list format container,
 * RecyclerView, back and reset buttons and no-format label to typed final fields. inflate creates
 * the layout and passes its root to bind, which looks up the six children in order. bind returns a
 * populated binding only when all six are present, and otherwise throws naming the first missing
 * id.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megatvplussmartv.main.purple.R;

public final class FragmentSettingsDeviceTypeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout framePlayerSelection;

  @NonNull
  public final LinearLayout llListFormat;

  @NonNull
  public final RecyclerView recyclerSf;

  @NonNull
  public final TextView tvBtnBack;

  @NonNull
  public final TextView tvBtnReset;

  @NonNull
  public final TextView tvNoFormat;

  public FragmentSettingsDeviceTypeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout framePlayerSelection, @NonNull LinearLayout llListFormat,
      @NonNull RecyclerView recyclerSf, @NonNull TextView tvBtnBack, @NonNull TextView tvBtnReset,
      @NonNull TextView tvNoFormat) {
    this.rootView = rootView;
    this.framePlayerSelection = framePlayerSelection;
    this.llListFormat = llListFormat;
    this.recyclerSf = recyclerSf;
    this.tvBtnBack = tvBtnBack;
    this.tvBtnReset = tvBtnReset;
    this.tvNoFormat = tvNoFormat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsDeviceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDeviceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_settings_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDeviceTypeBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so the error names the first missing view.
    int id;
    // Each failed lookup breaks here with id still set, and control skips straight to building the
    // error message.
    missingId: {
      id = R.id.frame_player_selection;
      FrameLayout framePlayerSelection = ViewBindings.findChildViewById(rootView, id);
      if (framePlayerSelection == null) {
        break missingId;
      }

      id = R.id.ll_list_format;
      LinearLayout llListFormat = ViewBindings.findChildViewById(rootView, id);
      if (llListFormat == null) {
        break missingId;
      }

      id = R.id.recycler_sf;
      RecyclerView recyclerSf = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSf == null) {
        break missingId;
      }

      id = R.id.tv_btn_back;
      TextView tvBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBack == null) {
        break missingId;
      }

      id = R.id.tv_btn_reset;
      TextView tvBtnReset = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnReset == null) {
        break missingId;
      }

      id = R.id.tv_no_format;
      TextView tvNoFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFormat == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child has been found. A different root
      // type fails with ClassCastException, not with the missing-view exception.
      return new FragmentSettingsDeviceTypeBinding((FrameLayout) rootView, framePlayerSelection,
          llListFormat, recyclerSf, tvBtnBack, tvBtnReset, tvNoFormat);
    }
    // Resolves the stored id to its package-qualified resource name for the message. For example,
    // a missing tv_no_format is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
