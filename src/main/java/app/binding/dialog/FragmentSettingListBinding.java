/*
 * Holds typed references to twenty-five children of the fragment_setting_list layout under a
 * FrameLayout root: eighteen typed as LinearLayout and seven held only as plain View. Both inflate
 * overloads inflate unattached, optionally add the root to the given parent and then call bind.
 * bind resolves every id in a fixed sequence and builds the binding only after all twenty-five
 * lookups succeed, passing the results to the constructor by position. The first missing id ends
 * the sequence and is reported by resource name in a NullPointerException.
 */
package app.binding.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megatvplussmartv.main.purple.R;

/**
 * Every field is final and public and is assigned once in the constructor, so a binding's
 * references always point at the views found when bind ran.
 */
public final class FragmentSettingListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * deviceView is typed only as View, so callers get just View methods unless they cast, and
     * bind accepts any view class under this id.
     */
    @NonNull
    public final View deviceView;

    /**
     * The eighteen LinearLayout fields drop the ll prefix used by their ids and constructor
     * parameters; for example, R.id.ll_about_us ends up in aboutUs.
     */
    @NonNull
    public final LinearLayout aboutUs;

    @NonNull
    public final LinearLayout appPlugin;

    @NonNull
    public final LinearLayout changeLanguage;

    @NonNull
    public final LinearLayout checkUpdate;

    @NonNull
    public final LinearLayout clearCache;

    @NonNull
    public final LinearLayout deviceType;

    @NonNull
    public final LinearLayout externalPlayer;

    @NonNull
    public final LinearLayout generalSettings;

    @NonNull
    public final LinearLayout liveChatSupport;

    @NonNull
    public final LinearLayout parentalControl;

    @NonNull
    public final LinearLayout playerSelection;

    @NonNull
    public final LinearLayout privacyPolicy;

    @NonNull
    public final LinearLayout refreshData;

    @NonNull
    public final LinearLayout shareScreen;

    @NonNull
    public final LinearLayout speedTest;

    @NonNull
    public final LinearLayout streamFormat;

    @NonNull
    public final LinearLayout supportUs;

    @NonNull
    public final LinearLayout timeFormat;

    /**
     * refreshDataView and the five view-prefixed fields below are likewise plain View references,
     * so their lookups succeed whatever concrete view class the layout uses.
     */
    @NonNull
    public final View refreshDataView;

    @NonNull
    public final View viewClearCache;

    @NonNull
    public final View viewPrivacyLine;

    @NonNull
    public final View viewShareScreen;

    @NonNull
    public final View viewStreamFormat;

    @NonNull
    public final View viewSupportLine;

    /**
     * Arguments are matched purely by position. Because eighteen consecutive parameters share the
     * LinearLayout type, swapping two of them in the call from bind would still compile and would
     * silently bind the wrong rows.
     */
    public FragmentSettingListBinding(@NonNull FrameLayout rootView, @NonNull View deviceView,
                                      @NonNull LinearLayout llAboutUs, @NonNull LinearLayout llAppplugin,
                                      @NonNull LinearLayout llChangeLanguage, @NonNull LinearLayout llCheckUpdate,
                                      @NonNull LinearLayout llClearCatch, @NonNull LinearLayout llDeviceType,
                                      @NonNull LinearLayout llExternalPlayer, @NonNull LinearLayout llGeneralSettings,
                                      @NonNull LinearLayout llLivechatsupport, @NonNull LinearLayout llParentalControl,
                                      @NonNull LinearLayout llPlayerSelection, @NonNull LinearLayout llPrivacyPolicy,
                                      @NonNull LinearLayout llRefreshData, @NonNull LinearLayout llShareScreen,
                                      @NonNull LinearLayout llSpeedTest, @NonNull LinearLayout llStreamFormat,
                                      @NonNull LinearLayout llSupportUs, @NonNull LinearLayout llTimeFormat,
                                      @NonNull View refreshDataView, @NonNull View viewClearcache,
                                      @NonNull View viewPrivacyline, @NonNull View viewShareScreen,
                                      @NonNull View viewStreamFormat, @NonNull View viewSupportline) {
        this.rootView = rootView;
        this.deviceView = deviceView;
        this.aboutUs = llAboutUs;
        this.appPlugin = llAppplugin;
        this.changeLanguage = llChangeLanguage;
        this.checkUpdate = llCheckUpdate;
        // The parameter llClearCatch, looked up under R.id.ll_clear_catch, is stored in the field
        // clearCache, so a search by one spelling finds only one side.
        this.clearCache = llClearCatch;
        this.deviceType = llDeviceType;
        this.externalPlayer = llExternalPlayer;
        this.generalSettings = llGeneralSettings;
        // llLivechatsupport is stored as liveChatSupport, while the id R.id.ll_livechatsupport
        // keeps the unsplit spelling.
        this.liveChatSupport = llLivechatsupport;
        this.parentalControl = llParentalControl;
        this.playerSelection = llPlayerSelection;
        this.privacyPolicy = llPrivacyPolicy;
        this.refreshData = llRefreshData;
        this.shareScreen = llShareScreen;
        this.speedTest = llSpeedTest;
        this.streamFormat = llStreamFormat;
        this.supportUs = llSupportUs;
        this.timeFormat = llTimeFormat;
        // From here on the View-typed parameters are stored, and their names change only in case;
        // for example, viewClearcache becomes viewClearCache.
        this.refreshDataView = refreshDataView;
        this.viewClearCache = viewClearcache;
        this.viewPrivacyLine = viewPrivacyline;
        this.viewShareScreen = viewShareScreen;
        this.viewStreamFormat = viewStreamFormat;
        this.viewSupportLine = viewSupportline;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returned with the narrower FrameLayout type, so callers need no cast to use
        // FrameLayout-specific methods.
        return rootView;
    }

    @NonNull
    public static FragmentSettingListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingListBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root as the layout's own top view. Passing true
        // would return parent instead, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_setting_list, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingListBinding bind(@NonNull View rootView) {
        // id holds the first view that could not be found.
        int id;
        // Each step stores its id before the lookup, so breaking out leaves id naming exactly the
        // view that failed, and later lookups never run.
        missingId: {
            // This sequence decides which id is reported when several views are missing: if both
            // device_view and ll_time_format are absent, only device_view is named.
            id = R.id.device_view;
            View deviceView = ViewBindings.findChildViewById(rootView, id);
            if (deviceView == null) {
                break missingId;
            }

            id = R.id.ll_about_us;
            LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
            if (llAboutUs == null) {
                break missingId;
            }

            id = R.id.ll_appplugin;
            LinearLayout llAppplugin = ViewBindings.findChildViewById(rootView, id);
            if (llAppplugin == null) {
                break missingId;
            }

            id = R.id.ll_change_language;
            LinearLayout llChangeLanguage = ViewBindings.findChildViewById(rootView, id);
            if (llChangeLanguage == null) {
                break missingId;
            }

            id = R.id.ll_check_update;
            LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
            if (llCheckUpdate == null) {
                break missingId;
            }

            // If this row is missing, the report names ll_clear_catch, the id's spelling, not the
            // field name clearCache.
            id = R.id.ll_clear_catch;
            LinearLayout llClearCatch = ViewBindings.findChildViewById(rootView, id);
            if (llClearCatch == null) {
                break missingId;
            }

            id = R.id.ll_device_type;
            LinearLayout llDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (llDeviceType == null) {
                break missingId;
            }

            id = R.id.ll_external_player;
            LinearLayout llExternalPlayer = ViewBindings.findChildViewById(rootView, id);
            if (llExternalPlayer == null) {
                break missingId;
            }

            id = R.id.ll_general_settings;
            LinearLayout llGeneralSettings = ViewBindings.findChildViewById(rootView, id);
            if (llGeneralSettings == null) {
                break missingId;
            }

            id = R.id.ll_livechatsupport;
            LinearLayout llLivechatsupport = ViewBindings.findChildViewById(rootView, id);
            if (llLivechatsupport == null) {
                break missingId;
            }

            id = R.id.ll_parental_control;
            LinearLayout llParentalControl = ViewBindings.findChildViewById(rootView, id);
            if (llParentalControl == null) {
                break missingId;
            }

            id = R.id.ll_player_selection;
            LinearLayout llPlayerSelection = ViewBindings.findChildViewById(rootView, id);
            if (llPlayerSelection == null) {
                break missingId;
            }

            id = R.id.ll_privacy_policy;
            LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (llPrivacyPolicy == null) {
                break missingId;
            }

            // ll_refresh_data is a LinearLayout here, while refresh_data_view, looked up later, is
            // a separate plain View under its own id.
            id = R.id.ll_refresh_data;
            LinearLayout llRefreshData = ViewBindings.findChildViewById(rootView, id);
            if (llRefreshData == null) {
                break missingId;
            }

            id = R.id.ll_share_screen;
            LinearLayout llShareScreen = ViewBindings.findChildViewById(rootView, id);
            if (llShareScreen == null) {
                break missingId;
            }

            id = R.id.ll_speed_test;
            LinearLayout llSpeedTest = ViewBindings.findChildViewById(rootView, id);
            if (llSpeedTest == null) {
                break missingId;
            }

            id = R.id.ll_stream_format;
            LinearLayout llStreamFormat = ViewBindings.findChildViewById(rootView, id);
            if (llStreamFormat == null) {
                break missingId;
            }

            id = R.id.ll_support_us;
            LinearLayout llSupportUs = ViewBindings.findChildViewById(rootView, id);
            if (llSupportUs == null) {
                break missingId;
            }

            id = R.id.ll_time_format;
            LinearLayout llTimeFormat = ViewBindings.findChildViewById(rootView, id);
            if (llTimeFormat == null) {
                break missingId;
            }

            // The last six lookups fill plain View fields, so only a missing id, never an
            // unexpected widget class, can stop them.
            id = R.id.refresh_data_view;
            View refreshDataView = ViewBindings.findChildViewById(rootView, id);
            if (refreshDataView == null) {
                break missingId;
            }

            id = R.id.view_clearcache;
            View viewClearcache = ViewBindings.findChildViewById(rootView, id);
            if (viewClearcache == null) {
                break missingId;
            }

            id = R.id.view_privacyline;
            View viewPrivacyline = ViewBindings.findChildViewById(rootView, id);
            if (viewPrivacyline == null) {
                break missingId;
            }

            id = R.id.view_share_screen;
            View viewShareScreen = ViewBindings.findChildViewById(rootView, id);
            if (viewShareScreen == null) {
                break missingId;
            }

            id = R.id.view_stream_format;
            View viewStreamFormat = ViewBindings.findChildViewById(rootView, id);
            if (viewStreamFormat == null) {
                break missingId;
            }

            // This is the final check; getting past it means all twenty-five references are
            // non-null.
            id = R.id.view_supportline;
            View viewSupportline = ViewBindings.findChildViewById(rootView, id);
            if (viewSupportline == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root, otherwise ClassCastException, and the argument
            // list must stay in the constructor's parameter order.
            return new FragmentSettingListBinding((FrameLayout) rootView, deviceView, llAboutUs,
                    llAppplugin, llChangeLanguage, llCheckUpdate, llClearCatch, llDeviceType,
                    llExternalPlayer, llGeneralSettings, llLivechatsupport, llParentalControl,
                    llPlayerSelection, llPrivacyPolicy, llRefreshData, llShareScreen, llSpeedTest,
                    llStreamFormat, llSupportUs, llTimeFormat, refreshDataView, viewClearcache,
                    viewPrivacyline, viewShareScreen, viewStreamFormat, viewSupportline);
        }
        // Example: with only view_share_screen absent, twenty-two lookups succeed, id equals
        // R.id.view_share_screen at the break, and getResourceName yields its
        // package:id/view_share_screen form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // This is an unchecked NullPointerException, so callers of inflate or bind are not forced
        // to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
