/*
 * Shows a consent text with links and records the user's choice through
 * UtilMethods.saveMassiveConsent. Accept, decline and back each save the choice, mark the consent
 * screen as shown in the preference manager, set a result and finish. Accept saves true, and the
 * other two save false. Accept and decline both return RESULT_OK, while back returns
 * RESULT_CANCELED, so the caller can tell an explicit answer from leaving the screen.
 */
package com.zalnotec.androidx.videoplayer.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.TextView
import base.BaseActivity
import com.zalnotec.androidx.videoplayer.MyApplication
import com.zalnotec.androidx.videoplayer.utils.UtilMethods
import com.megatvplussmartv.main.purple.R

class MassiveSDKActivity : BaseActivity() {

    fun saveConsent(consent: Boolean, context: Context) {
        UtilMethods.saveMassiveConsent(context, consent)
    }

    fun onDeclineClicked(view: View) {

        saveConsent(false, this)

        MyApplication.getInstance().getPrefManager().setConsentShown(true)
        setResult(RESULT_OK, Intent())

        finish()
    }

    fun onAcceptClicked(view: View) {

        saveConsent(true, this)

        MyApplication.getInstance().getPrefManager().setConsentShown(true)
        setResult(RESULT_OK, Intent())

        finish()
    }

    override fun onBackPressed() {

        saveConsent(false, this)

        MyApplication.getInstance().getPrefManager().setConsentShown(true)
        setResult(RESULT_CANCELED, Intent())

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_massive_sdkactivity)

        val tvConsentText = findViewById<TextView>(R.id.tvConsentText)

        getString(R.string.massive_faq_href)
        // The two link strings fill the placeholders of the consent_text template, which is then
        // parsed as HTML.
        val template = getString(R.string.consent_text,
            getString(R.string.massive_license_href),
            getString(R.string.privacy_policy_href))

        val styledText: Spanned
        // The overload that takes a mode flag exists only from API 24 (N); older releases fall
        // back to the deprecated single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            styledText = android.text.Html.fromHtml(
                template,
                android.text.Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            @Suppress("DEPRECATION")
            styledText = android.text.Html.fromHtml(template)
        }

        // Without LinkMovementMethod the parsed links would show but would not respond to taps.
        tvConsentText.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        tvConsentText.text = styledText

        val btnAccept = findViewById<TextView>(R.id.btnAccept)
        val btnDecline = findViewById<TextView>(R.id.btnDecline)

        btnAccept.setOnClickListener { v -> onAcceptClicked(v) }
        btnDecline.setOnClickListener { v -> onDeclineClicked(v) }
    }
}
