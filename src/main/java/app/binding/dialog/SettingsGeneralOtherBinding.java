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

import u1836u1823u1825.u182du1827u1812_2;
import u1836u1823u1825.u183eu182au1834_2;

public final class SettingsGeneralOtherBinding implements u1820u1822u182f.u1833u1811u1826_2 {
    @u182du1827u1812_2
    public final FrameLayout rootView;
    @u182du1827u1812_2
    public final LinearLayout llAspect;
    @u182du1827u1812_2
    public final LinearLayout llBrightData;
    @u182du1827u1812_2
    public final LinearLayout llMassiveData;
    @u182du1827u1812_2
    public final LinearLayout llOkToPlay;
    @u182du1827u1812_2
    public final TextView txtBrightSdkLabel;
    @u182du1827u1812_2
    public final TextView txtMassiveLabel;
    @u182du1827u1812_2
    public final TextView txtMassiveText;

    /**
     * Assigns the fields directly and validates nothing; bind is the path that ensures none of the
     * arguments is null.
     */
    public SettingsGeneralOtherBinding(
            @u182du1827u1812_2 FrameLayout rootView,
            @u182du1827u1812_2 LinearLayout llAspect,
            @u182du1827u1812_2 LinearLayout llBrightData,
            @u182du1827u1812_2 LinearLayout llMassiveData,
            @u182du1827u1812_2 LinearLayout llOkToPlay,
            @u182du1827u1812_2 TextView txtBrightSdkLabel,
            @u182du1827u1812_2 TextView txtMassiveLabel,
            @u182du1827u1812_2 TextView txtMassiveText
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
    @u182du1827u1812_2
    public FrameLayout getRoot() {
        return rootView;
    }

    @u182du1827u1812_2
    public static SettingsGeneralOtherBinding bind(@u182du1827u1812_2 View view) {
        // Updated before each lookup so that, after any failed check, it still identifies the
        // widget that was not found.
        int id;
        id = R.id.ll_aspect;
        // Each result is cast straight to its declared type, so a view with the right id but
        // another class throws ClassCastException rather than being skipped.
        LinearLayout llAspect = (LinearLayout) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
        if (llAspect != null) {
            id = R.id.llBrightData;
            LinearLayout llBrightData = (LinearLayout) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
            if (llBrightData != null) {
                id = R.id.llMassiveData;
                LinearLayout llMassiveData = (LinearLayout) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
                if (llMassiveData != null) {
                    id = R.id.llOkToPlay;
                    LinearLayout llOkToPlay = (LinearLayout) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
                    if (llOkToPlay != null) {
                        id = R.id.txtBrightSdkLabel;
                        TextView txtBrightSdkLabel = (TextView) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
                        if (txtBrightSdkLabel != null) {
                            id = R.id.txtMassiveLabel;
                            TextView txtMassiveLabel = (TextView) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
                            if (txtMassiveLabel != null) {
                                id = R.id.txtMassiveText;
                                TextView txtMassiveText = (TextView) u1820u1822u182f.u182au1814u1836_2.ᠠᠴᠯ(view, id);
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

    @u182du1827u1812_2
    public static SettingsGeneralOtherBinding inflate(@u182du1827u1812_2 LayoutInflater inflater) {
        // Uses no parent and no attachment, so the caller must place the returned root into a
        // container itself.
        return inflate(inflater, null, false);
    }

    @u182du1827u1812_2
    public static SettingsGeneralOtherBinding inflate(@u182du1827u1812_2 LayoutInflater inflater, @u183eu182au1834_2 ViewGroup parent, boolean attachToParent) {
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
