/*
 * Holds typed references to the views of a dialog layout: a frame root, two text-view buttons,
 * four text inputs and two labels. The inflate methods build the view tree from the layout
 * resource, optionally add it to a parent, then pass it to bind. bind looks up each child by ID in
 * a fixed order and returns an instance only when all eight are found; otherwise it throws, naming
 * the first ID that was absent. getRoot returns the frame the instance was built with.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.fof.android.vlcplayer.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEpisodeSeasonRequestBinding implements ViewBinding {
    /**
     * All fields are final and set once in the constructor; callers read them directly.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView okButton;
    @NonNull
    public final EditText desInput;
    @NonNull
    public final EditText episodeInput;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText seasonNoInput;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView requestNameText;

    /**
     * Stores the references as given without checking them; going through bind is what guarantees
     * each one is non-null.
     */
    public DialogEpisodeSeasonRequestBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull EditText etDes, @NonNull EditText etEpisode, @NonNull EditText etName, @NonNull EditText etSeasonNo, @NonNull TextView headerSimpleRecording, @NonNull TextView txtreqName) {
        this.rootView = rootView;
        this.cancelButton = btnCancel;
        this.okButton = btnOk;
        this.desInput = etDes;
        this.episodeInput = etEpisode;
        this.nameInput = etName;
        this.seasonNoInput = etSeasonNo;
        this.headerText = headerSimpleRecording;
        this.requestNameText = txtreqName;
    }

    @NonNull
    public static DialogEpisodeSeasonRequestBinding bind(@NonNull View rootView) {
        String missingId;
        // id tracks the view being looked up so the error can name the missing view
        int id = R.id.btn_cancel;
        // Each lookup runs only after the previous one succeeded, so id still holds the failing
        // view's ID when control falls out of the nesting; if et_episode is absent, id was set to
        // it just before and no later lookups run.
        TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.btn_ok;
            TextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton != null) {
                id = com.megatvplussmartv.main.purple.R.id.et_des;
                EditText desInput = ViewBindings.findChildViewById(rootView, id);
                if (desInput != null) {
                    id = com.megatvplussmartv.main.purple.R.id.et_episode;
                    EditText episodeInput = ViewBindings.findChildViewById(rootView, id);
                    if (episodeInput != null) {
                        id = com.megatvplussmartv.main.purple.R.id.et_name;
                        EditText nameInput = ViewBindings.findChildViewById(rootView, id);
                        if (nameInput != null) {
                            id = com.megatvplussmartv.main.purple.R.id.et_season_no;
                            EditText seasonNoInput = ViewBindings.findChildViewById(rootView, id);
                            if (seasonNoInput != null) {
                                id = com.megatvplussmartv.main.purple.R.id.header_simple_recording;
                                TextView headerText = ViewBindings.findChildViewById(rootView, id);
                                if (headerText != null) {
                                    id = com.megatvplussmartv.main.purple.R.id.txtreq_name;
                                    TextView requestNameText = ViewBindings.findChildViewById(rootView, id);
                                    if (requestNameText != null) {
                                        // The root must be a FrameLayout; a root of another type
                                        // fails this cast with ClassCastException instead of the
                                        // missing-view error.
                                        return new DialogEpisodeSeasonRequestBinding((FrameLayout) rootView, cancelButton, okButton, desInput, episodeInput, nameInput, seasonNoInput, headerText, requestNameText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; resolving id to its full resource name makes
        // the message readable.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogEpisodeSeasonRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root itself, which bind needs; a
        // non-null parent still supplies layout parameters.
        View root = inflater.inflate(com.megatvplussmartv.main.purple.R.layout.dialog_epishode_season_request, parent, false);
        if (attachToParent) {
            // parent must be non-null here, otherwise addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEpisodeSeasonRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout that bind received as its root.
        return this.rootView;
    }
}
