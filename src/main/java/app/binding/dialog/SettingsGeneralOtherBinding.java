/*
 * Binds the fragment_settings_general_other layout to typed references. The layout has a
 * FrameLayout root holding four LinearLayout rows and three TextView labels. inflate creates the
 * tree and delegates to bind, which resolves each child id in a fixed order. It builds the
 * instance only after every lookup is non-null, and otherwise throws one exception naming the
 * first absent id. All ids and the layout come from the single imported R class.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.megatvplussmartv.main.purple.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsGeneralOtherBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LinearLayout llAspect;
    @NonNull
    public final LinearLayout llBrightData;
    @NonNull
    public final LinearLayout llMassiveData;
    @NonNull
    public final LinearLayout llOkToPlay;
    @NonNull
    public final TextView txtBrightSdkLabel;
    @NonNull
    public final TextView txtMassiveLabel;
    @NonNull
    public final TextView txtMassiveText;

    /**
     * Assigns the fields directly and validates nothing; bind is the path that ensures none of the
     * arguments is null.
     */
    public SettingsGeneralOtherBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout llAspect,
            @NonNull LinearLayout llBrightData,
            @NonNull LinearLayout llMassiveData,
            @NonNull LinearLayout llOkToPlay,
            @NonNull TextView txtBrightSdkLabel,
            @NonNull TextView txtMassiveLabel,
            @NonNull TextView txtMassiveText
    ) {
        this.rootView = rootView;
        this.llAspect = llAspect;
        this.llBrightData = llBrightData;
        this.llMassiveData = llMassiveData;
        this.llOkToPlay = llOkToPlay;
        this.txtBrightSdkLabel = txtBrightSdkLabel;
        this.txtMassiveLabel = txtMassiveLabel;
        this.txtMassiveText = txtMassiveText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsGeneralOtherBinding bind(@NonNull View view) {
        // Updated before each lookup so that, after any failed check, it still identifies the
        // widget that was not found.
        int id;
        id = R.id.ll_aspect;
        // Each result is cast straight to its declared type, so a view with the right id but
        // another class throws ClassCastException rather than being skipped.
        LinearLayout llAspect = ViewBindings.findChildViewById(view, id);
        if (llAspect != null) {
            id = R.id.llBrightData;
            LinearLayout llBrightData = ViewBindings.findChildViewById(view, id);
            if (llBrightData != null) {
                id = R.id.llMassiveData;
                LinearLayout llMassiveData = ViewBindings.findChildViewById(view, id);
                if (llMassiveData != null) {
                    id = R.id.llOkToPlay;
                    LinearLayout llOkToPlay = ViewBindings.findChildViewById(view, id);
                    if (llOkToPlay != null) {
                        id = R.id.txtBrightSdkLabel;
                        TextView txtBrightSdkLabel = ViewBindings.findChildViewById(view, id);
                        if (txtBrightSdkLabel != null) {
                            id = R.id.txtMassiveLabel;
                            TextView txtMassiveLabel = ViewBindings.findChildViewById(view, id);
                            if (txtMassiveLabel != null) {
                                id = R.id.txtMassiveText;
                                TextView txtMassiveText = ViewBindings.findChildViewById(view, id);
                                if (txtMassiveText != null) {
                                    // Built only after all seven checks pass; the root cast means
                                    // a non-FrameLayout view also fails here.
                                    return new SettingsGeneralOtherBinding((FrameLayout) view, llAspect, llBrightData, llMassiveData, llOkToPlay, txtBrightSdkLabel, txtMassiveLabel, txtMassiveText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: when llOkToPlay is missing, the four earlier lookups have passed and id is
        // R.id.llOkToPlay. The message therefore ends with that resource's full name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SettingsGeneralOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the caller must place the returned root into a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsGeneralOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root rather than
        // the parent. bind needs that, because it casts this exact view.
        View view = inflater.inflate(R.layout.fragment_settings_general_other, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; the view is added before
            // bind runs.
            parent.addView(view);
        }
        return bind(view);
    }
}
