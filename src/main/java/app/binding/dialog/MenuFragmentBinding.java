/*
 * A view binding for menu_fragment. inflate and bind look up the title and recycler_sf children
 * and throw if recycler_sf is missing. title is allowed to be null. inflate always inflates
 * without attaching and then attaches the root itself when asked.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megatvplussmartv.main.purple.R;

/** The views of layout menu_fragment (the dialog that shows or hides the menu tiles). */
public final class MenuFragmentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @Nullable
    public final TextView title;

    @NonNull
    public final VerticalGridView recyclerSf;

    private MenuFragmentBinding(@NonNull LinearLayout rootView, @Nullable TextView title, @NonNull VerticalGridView recyclerSf) {
        this.rootView = rootView;
        this.title = title;
        this.recyclerSf = recyclerSf;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false means the returned root is the inflated view, not
        // the parent.
        View root = inflater.inflate(R.layout.menu_fragment, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuFragmentBinding bind(@NonNull View rootView) {
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        VerticalGridView recyclerSf = ViewBindings.findChildViewById(rootView, R.id.recycler_sf);
        if (recyclerSf == null) {
            // The message names the missing view by its resource entry name.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceEntryName(R.id.recycler_sf)));
        }
        // Assumes the layout's root view is a LinearLayout.
        return new MenuFragmentBinding((LinearLayout) rootView, title, recyclerSf);
    }
}
