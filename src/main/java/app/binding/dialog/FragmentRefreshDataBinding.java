/*
 * Binds the six clear options of the refresh-data layout, each a SplashSubBtnTextView, to typed
 * final fields on a RelativeLayout root. Callers either inflate the layout, which hands the new
 * tree to bind, or call bind on a view they already have. bind searches the root for each ID in a
 * fixed order. It returns a binding only when all six are found and otherwise throws an exception
 * naming the first missing view.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.androidx.videoplayer.views.SplashSubBtnTextView;
import com.megatvplussmartv.main.purple.R;

public final class FragmentRefreshDataBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SplashSubBtnTextView textClearall;

  @NonNull
  public final SplashSubBtnTextView textClearlivetv;

  @NonNull
  public final SplashSubBtnTextView textClearlivetv247;

  @NonNull
  public final SplashSubBtnTextView textClearmovie;

  @NonNull
  public final SplashSubBtnTextView textClearseries;

  @NonNull
  public final SplashSubBtnTextView textCleartvguide;

  /**
   * Performs no checks of its own; the non-null guarantee on the fields comes from bind, which
   * only calls this after every lookup succeeded.
   */
  public FragmentRefreshDataBinding(@NonNull RelativeLayout rootView,
      @NonNull SplashSubBtnTextView textClearall, @NonNull SplashSubBtnTextView textClearlivetv,
      @NonNull SplashSubBtnTextView textClearlivetv247,
      @NonNull SplashSubBtnTextView textClearmovie, @NonNull SplashSubBtnTextView textClearseries,
      @NonNull SplashSubBtnTextView textCleartvguide) {
    this.rootView = rootView;
    this.textClearall = textClearall;
    this.textClearlivetv = textClearlivetv;
    this.textClearlivetv247 = textClearlivetv247;
    this.textClearmovie = textClearmovie;
    this.textClearseries = textClearseries;
    this.textCleartvguide = textCleartvguide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefreshDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefreshDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it while
    // deferring the attach. That attach then happens by hand only when attachToParent is true, and
    // it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_refresh_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefreshDataBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step records its ID in id before testing the result, so breaking out leaves id on the
    // missing view. If text_clearmovie is absent, the first three lookups succeed, the fourth
    // breaks, and text_clearseries and text_cleartvguide are never looked up.
    missingId: {
      id = R.id.text_clearall;
      SplashSubBtnTextView textClearall = ViewBindings.findChildViewById(rootView, id);
      if (textClearall == null) {
        break missingId;
      }

      id = R.id.text_clearlivetv;
      SplashSubBtnTextView textClearlivetv = ViewBindings.findChildViewById(rootView, id);
      if (textClearlivetv == null) {
        break missingId;
      }

      id = R.id.text_clearlivetv247;
      SplashSubBtnTextView textClearlivetv247 = ViewBindings.findChildViewById(rootView, id);
      if (textClearlivetv247 == null) {
        break missingId;
      }

      id = R.id.text_clearmovie;
      SplashSubBtnTextView textClearmovie = ViewBindings.findChildViewById(rootView, id);
      if (textClearmovie == null) {
        break missingId;
      }

      id = R.id.text_clearseries;
      SplashSubBtnTextView textClearseries = ViewBindings.findChildViewById(rootView, id);
      if (textClearseries == null) {
        break missingId;
      }

      id = R.id.text_cleartvguide;
      SplashSubBtnTextView textCleartvguide = ViewBindings.findChildViewById(rootView, id);
      if (textCleartvguide == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentRefreshDataBinding((RelativeLayout) rootView, textClearall,
          textClearlivetv, textClearlivetv247, textClearmovie, textClearseries, textCleartvguide);
    }
    // The ID is resolved to its resource name so the exception message says which view was missing
    // instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
