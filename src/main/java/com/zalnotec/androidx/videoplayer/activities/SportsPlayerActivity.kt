/*
 * Shows a sports guide web page in a WebView with JavaScript and DOM storage enabled, under a
 * header whose title, subtitle, back and search controls are cleared or hidden. The page URL is
 * the remote config sport_guide value, followed by two copies of a theme color and a white color,
 * all as hex. A private WebViewClient shows the progress bar when it is created, hides it when a
 * page finishes, and keeps every navigation inside the same WebView.
 */
package com.zalnotec.androidx.videoplayer.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.zalnotec.androidx.videoplayer.views.PageHeaderView
import com.megatvplussmartv.main.purple.R

import analytics.EventTracker
import base.PackageUtils

class SportsPlayerActivity : PackageUtils() {

    companion object {
        const val TAG: String = "SportsPlayerActivity"
    }

    private var webView: WebView? = null;
    private var progressBar: ProgressBar? = null;
    private var pageHeaderView: PageHeaderView? = null

    var url: String ="";

    private fun resetHeader(){
        pageHeaderView?.let {
            it.backButton?.visibility = View.GONE
            it.searchButton?.visibility = View.GONE
            it.headerLayout?.visibility = View.VISIBLE
            it.subHeaderLayout?.visibility = View.VISIBLE
            it.divider?.visibility = View.GONE
            it.titleView?.text = ""
            it.subtitleView?.text = ""
            it.subtitleView?.text = ""

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sports_player)

        EventTracker.getInstance().trackEvent("ACTIVITY ", "SportsPlayer")
        readIntentUrl()
        webView = findViewById(R.id.wv)
        pageHeaderView = findViewById(R.id.header_view);
        progressBar = findViewById(R.id.webProgress)
        resetHeader();
        webView?.apply {
            settings.javaScriptEnabled = true
            webViewClient = ProgressWebViewClient(progressBar)
            settings.javaScriptCanOpenWindowsAutomatically = true;
            settings.domStorageEnabled = true;

            // Masking with 0xFFFFFF drops the alpha byte, and %06X pads the result to six
            // uppercase hex digits. For example, a color of 0xFF1A2B3C becomes 1A2B3C once the #
            // is removed.
            var hexColor = String.format("#%06X", (0xFFFFFF and this.resources.getColor(R.color.unselected_categoryList))).replace("#", "")
            Log.e(TAG, "onCreate: hexColor:$hexColor", )
            this.loadUrl(remoteConfigModel.sport_guide.toString() + hexColor+","+ hexColor + ",ffffff");
        }
    }

    /**
     * Stores the weburl extra in url when it is present; otherwise url keeps its empty default.
     */
    internal fun readIntentUrl() {
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("weburl")) {
                url = intent.getStringExtra("weburl").toString()
            }
        }
    }

    private class ProgressWebViewClient(private val progressBar: ProgressBar?) : WebViewClient() {


        init {
            progressBar?.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar?.visibility = View.GONE

        }

        /**
         * Loading the URL here and returning true keeps link clicks in this WebView instead of
         * handing them to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true // Indicates that the URL loading has been handled
        }

    }

}
