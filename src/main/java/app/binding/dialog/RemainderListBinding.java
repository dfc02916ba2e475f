/*
 * Binds a layout with a FrameLayout root holding a PageHeaderView, a ProgressBar, a RecyclerView
 * and a TextView into one holder of non-null references. Both inflate overloads lead into bind,
 * which must find all four children or throw.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.androidx.videoplayer.views.PageHeaderView;
import com.megatvplussmartv.main.purple.R;

public final class RemainderListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PageHeaderView headerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerCategory;

  @NonNull
  public final TextView textNoData;

  public RemainderListBinding(@NonNull FrameLayout rootView, @NonNull PageHeaderView headerView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerCategory,
      @NonNull TextView textNoData) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.progressBar = progressBar;
    this.recyclerCategory = recyclerCategory;
    this.textNoData = textNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemainderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemainderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done through addView, so
    // inflate returns the layout root, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_remainderlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemainderListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can report which view
    // was absent.
    int id;
    missingId: {
      id = R.id.header_view;
      PageHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_category;
      RecyclerView recyclerCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategory == null) {
        break missingId;
      }

      id = R.id.text_no_data;
      TextView textNoData = ViewBindings.findChildViewById(rootView, id);
      if (textNoData == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here after all four lookups succeeded.
      return new RemainderListBinding((FrameLayout) rootView, headerView, progressBar,
          recyclerCategory, textNoData);
    }
    // Reached only through a break. For example, if recycler_category is missing, header_view and
    // progressBar were already found, text_no_data is never searched for, and the exception names
    // recycler_category.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
