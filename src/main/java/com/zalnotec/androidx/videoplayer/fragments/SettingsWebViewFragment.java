/*
 * Shows the privacy policy or support page in a WebView, picking the URL from the stored remote
 * config by the integer request tag. onCreate reads the tag, and onCreateView binds the views and
 * calls loadPage. loadPage either sets up and loads the WebView or, with no URL, shows an error
 * toast and finishes the host activity after a short delay. The inner WebClient toggles the
 * progress bar while pages load and keeps followed links inside the WebView. A static pendingUrl
 * can replace the support URL and is cleared whenever the fragment pauses.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.megatvplussmartv.main.purple.R;

public class SettingsWebViewFragment extends Fragment {

    public SettingsFragmentActivity activity;
    public WebView webView;
    public ProgressBar progressBar;
    public TextView textError;
    public RemoteConfigModel remoteConfig;
    public static final String ARG_REQ_TAG = "req_tag";
    /**
     * Stays 0 when no arguments were given; loadPage treats -1 as no request.
     */
    public int reqTag;
    /**
     * Shared by all instances; if set before the view is created, it replaces the support URL, and
     * onPause resets it so it applies to one showing only.
     */
    public static String pendingUrl = null;


    /**
     * Stores an int tag in the argument bundle, which onCreate reads back.
     */
    public static SettingsWebViewFragment newInstance(int param1) {
        SettingsWebViewFragment fragment = new SettingsWebViewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_REQ_TAG, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        pendingUrl = null;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not SettingsFragmentActivity.
        activity= (SettingsFragmentActivity) getActivity();
        if (getArguments() != null) {
            reqTag = getArguments().getInt(ARG_REQ_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings_web_view, container, false);
        bindViews(view);
        // Must follow bindViews, because loadPage writes into webView and progressBar.
        loadPage();
        return view;
    }

    private void loadPage() {
        // Starts empty, so a tag of -1, an unmatched tag or a missing config all reach the error
        // branch.
        String weburl = "";
        UtilMethods.logValue("weburl_",String.valueOf(reqTag));
        remoteConfig = MyApplication.getInstance().getPrefManager().getRemoteConfigModel();
        if (reqTag != -1 && remoteConfig != null) {
            if (reqTag == SettingsFragmentActivity.REQ_PRIVACY) {
                weburl = remoteConfig.getWeb_privacy_policy();
            } else if (reqTag == SettingsFragmentActivity.REQ_SUPPORT) {
                // A pending URL wins over the config; otherwise the config support URL is used,
                // and an empty one stays empty and leads to the error branch.
                weburl = pendingUrl != null ? pendingUrl : remoteConfig.getSupport_web().equals("") ? "" : remoteConfig.getSupport_web();
            }
        }
        UtilMethods.logValue("weburl_",String.valueOf(weburl));
        // Compared only against the empty string, so a whitespace-only URL is still loaded.
        if (!weburl.equalsIgnoreCase("")) {
            webView.setVisibility(View.VISIBLE);
            // Hidden here; WebClient.onPageStarted shows it again once loading begins.
            progressBar.setVisibility(View.GONE);
            webView.loadUrl(weburl);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.setHorizontalScrollBarEnabled(false);
            WebSettings webSettings = webView.getSettings();
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAllowContentAccess(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setDomStorageEnabled(true);
            webView.setWebChromeClient(new WebChromeClient());
            // Without a WebViewClient, the WebView hands followed links to other apps by default.
            webView.setWebViewClient(new WebClient());
        } else {
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            Toast.makeText(activity, activity.getResources().getString(R.string.str_error_unknown), Toast.LENGTH_LONG).show();
            closeActivity();
        }
    }

    private void closeActivity() {
        // Posting to the main looper defers finishing until onCreateView has returned, and the
        // activity then finishes 500 ms after the toast is queued.
        new Handler(Looper.getMainLooper()).postDelayed(this::finishActivity, 500);
    }

    /**
     * Finishes the current activity associated with the fragment.
     */
    private void finishActivity() {
        activity.finish(); // Calls the finish method on the activity associated with the fragment.
    }

    /**
     * Binds the UI components from the provided view to the respective member variables.
     *
     * @param view The root view of the fragment containing the UI components to be bound.
     *
     * The following UI components are bound:
     * - WebView (R.id.webView) to `webView`
     * - ProgressBar (R.id.progressBar) to `progressBar`
     * - TextView (R.id.text_error) to `textError`
     */
    private void bindViews(View view) {
        webView = view.findViewById(R.id.webView);
        progressBar = view.findViewById(R.id.progressBar);
        textError = view.findViewById(R.id.text_error);
    }

    /**
     * Custom WebViewClient that shows the progress bar while a page loads
     * and loads followed links inside the WebView.
     */
    public class WebClient extends WebViewClient {

        public WebClient() {
            // Default constructor
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The static getter reaches the outer fragment's progress bar from the inner class.
            getProgressBar(SettingsWebViewFragment.this).setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getProgressBar(SettingsWebViewFragment.this).setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each followed URL in this same view, then returns the superclass result.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Used by WebClient; returns null before bindViews runs.
     */
    public static ProgressBar getProgressBar(SettingsWebViewFragment fragment) {
        return fragment.progressBar;
    }
}
