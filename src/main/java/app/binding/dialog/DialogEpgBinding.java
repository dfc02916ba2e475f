/*
 * Holds typed references to the views of the EPG dialog layout: a FrameLayout root, two TextView
 * buttons, an EditText and a header TextView. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and either returns a fully populated binding or throws, naming
 * the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fof.android.vlcplayer.R;

public final class DialogEpgBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final EditText etEpgUrl;

    @NonNull
    public final TextView textHeader;

    public DialogEpgBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
                            @NonNull TextView btnOk, @NonNull EditText etEpgUrl,
                            @NonNull TextView textHeader) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.etEpgUrl = etEpgUrl;
        this.textHeader = textHeader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEpgBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEpgBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and does any attaching by hand below, so bind receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(com.megatvplussmartv.main.purple.R.layout.dialog_epg, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEpgBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = com.megatvplussmartv.main.purple.R.id.et_epg_url;
            EditText etEpgUrl = ViewBindings.findChildViewById(rootView, id);
            if (etEpgUrl == null) {
                break missingId;
            }

            id = R.id.text_header;
            TextView textHeader = ViewBindings.findChildViewById(rootView, id);
            if (textHeader == null) {
                break missingId;
            }

            // rootView must be a FrameLayout; any other root type fails here with
            // ClassCastException.
            return new DialogEpgBinding((FrameLayout) rootView, btnCancel, btnOk, etEpgUrl,
                    textHeader);
        }
        // For example, if btn_ok is absent, id still equals R.id.btn_ok at the break, so the
        // message ends with that id's full package:id/btn_ok resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
