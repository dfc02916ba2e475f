/*
 * Holds a typed reference to the single TrackSelectionView inside the
 * exo_track_selection_dialognew layout, whose root is a ScrollView. inflate always inflates
 * unattached, optionally adds the root to parent, and passes it to bind. bind throws when the view
 * is absent instead of returning a binding with a null field.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotec.androidx.videoplayer.views.TrackSelectionView;
import com.megatvplussmartv.main.purple.R;

public final class DialogTrackSelectionBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final TrackSelectionView trackSelectionView;

    public DialogTrackSelectionBinding(@NonNull ScrollView rootView,
                                       @NonNull TrackSelectionView exoTrackSelectionView) {
        this.rootView = rootView;
        // The constructor parameter exoTrackSelectionView is stored under the field name
        // trackSelectionView.
        this.trackSelectionView = exoTrackSelectionView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTrackSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so nothing is attached and bind gets the inflated root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTrackSelectionBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.exo_track_selection_dialognew, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTrackSelectionBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found.
        int id;
        missingId: {
            id = R.id.exo_track_selection_view;
            TrackSelectionView exoTrackSelectionView = ViewBindings.findChildViewById(rootView, id);
            if (exoTrackSelectionView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the inflated or supplied root is a
            // ScrollView.
            return new DialogTrackSelectionBinding((ScrollView) rootView, exoTrackSelectionView);
        }
        // There is only one lookup, so a failure always reports the resource name of
        // exo_track_selection_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
