/*
 * Binds the dialog_reportissue layout to typed widget references. inflate builds the view tree and
 * hands it to bind. bind looks up eight child widgets by id, casts each one to its widget type and
 * stores them, with the FrameLayout root, in the final fields of a new instance. The lookups run
 * in a fixed order and stop at the first null result, so the exception names the first id that was
 * not found. An instance never changes after it is built, and getRoot returns the same root that
 * bind received.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fof.android.vlcplayer.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportIssueDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView btnOk;
    @NonNull
    public final EditText etDes;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final TextView headerSimpleRecording;
    @NonNull
    public final LinearLayout sfLinear;
    @NonNull
    public final TextView txtRemember;
    @NonNull
    public final TextView txtreqName;

    /**
     * Stores every reference as given, with no checks. Only bind guarantees that each argument
     * came from a successful lookup, so a direct caller must supply matching views itself.
     */
    public ReportIssueDialogBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView btnCancel,
            @NonNull TextView btnOk,
            @NonNull EditText etDes,
            @NonNull EditText etEmail,
            @NonNull TextView headerSimpleRecording,
            @NonNull LinearLayout sfLinear,
            @NonNull TextView txtRemember,
            @NonNull TextView txtreqName
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.etDes = etDes;
        this.etEmail = etEmail;
        this.headerSimpleRecording = headerSimpleRecording;
        this.sfLinear = sfLinear;
        this.txtRemember = txtRemember;
        this.txtreqName = txtreqName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportIssueDialogBinding bind(@NonNull View view) {
        // id always holds the resource id of the most recent lookup. That is what lets the single
        // exception after the nested checks name exactly the view that was missing.
        int id;
        // Only btn_cancel and btn_ok come from the imported R class. The other ids and the layout
        // use the fully qualified R class, so a renamed id must be changed in the class it belongs
        // to.
        id = R.id.btn_cancel;
        TextView btnCancel = ViewBindings.findChildViewById(view, id);
        if (btnCancel != null) {
            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(view, id);
            if (btnOk != null) {
                id = com.megatvplussmartv.main.purple.R.id.et_des;
                EditText etDes = ViewBindings.findChildViewById(view, id);
                if (etDes != null) {
                    id = com.megatvplussmartv.main.purple.R.id.et_email;
                    EditText etEmail = ViewBindings.findChildViewById(view, id);
                    if (etEmail != null) {
                        id = com.megatvplussmartv.main.purple.R.id.header_simple_recording;
                        TextView headerSimpleRecording = ViewBindings.findChildViewById(view, id);
                        if (headerSimpleRecording != null) {
                            id = com.megatvplussmartv.main.purple.R.id.sf_linear;
                            LinearLayout sfLinear = ViewBindings.findChildViewById(view, id);
                            if (sfLinear != null) {
                                id = com.megatvplussmartv.main.purple.R.id.txt_remember;
                                TextView txtRemember = ViewBindings.findChildViewById(view, id);
                                if (txtRemember != null) {
                                    id = com.megatvplussmartv.main.purple.R.id.txtreq_name;
                                    TextView txtreqName = ViewBindings.findChildViewById(view, id);
                                    if (txtreqName != null) {
                                        // Reached only when all eight lookups returned non-null.
                                        // Casting the view itself to FrameLayout means bind throws
                                        // ClassCastException if its root is any other type.
                                        return new ReportIssueDialogBinding((FrameLayout) view, btnCancel, btnOk, etDes, etEmail, headerSimpleRecording, sfLinear, txtRemember, txtreqName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if et_email is absent, id still equals R.id.et_email here. getResourceName then
        // gives the full package:id/et_email form, which ends the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ReportIssueDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportIssueDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is turned off here and done by hand below, when requested.
        View view = inflater.inflate(com.megatvplussmartv.main.purple.R.layout.dialog_reportissue, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }
}
