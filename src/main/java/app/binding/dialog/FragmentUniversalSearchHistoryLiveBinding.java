/*
 * Wraps an inflated search-history layout whose root is a FrameLayout holding one
 * VerticalGridView, giving typed access to both. The inflate overloads build the view tree and
 * pass it to bind, which finds the grid by R.id.recycler_list, fails at once if it is absent, and
 * only then builds the binding. The constructor itself does no lookup or checking.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megatvplussmartv.main.purple.R;

/**
 * ViewBinding for R.layout.fragment_universal_search_history_live.
 *
 * <p>The layout binds a single recycler_list view.
 */
public final class FragmentUniversalSearchHistoryLiveBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;
    @NonNull public final VerticalGridView recyclerList;

    public FragmentUniversalSearchHistoryLiveBinding(
            @NonNull FrameLayout rootView,
            @NonNull VerticalGridView recyclerList) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUniversalSearchHistoryLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attachToRoot false, so the root still gets layout
     * params made by that parent and is then attached by hand. attachToParent true therefore needs
     * a non-null parent.
     */
    @NonNull
    public static FragmentUniversalSearchHistoryLiveBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_universal_search_history_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUniversalSearchHistoryLiveBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout, or the cast below throws ClassCastException. A missing
        // grid ends binding with a NullPointerException that names the resource.
        int id = R.id.recycler_list;
        VerticalGridView recyclerList = ViewBindings.findChildViewById(rootView, id);
        if (recyclerList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        return new FragmentUniversalSearchHistoryLiveBinding((FrameLayout) rootView, recyclerList);
    }
}
