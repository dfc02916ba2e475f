/*
 * Shows a terms and privacy screen that the user must accept, and reports the choice to the caller
 * through the activity result. The I Agree button starts disabled and dimmed, and it is enabled
 * only while the checkbox is checked. Accepting stores a flag in the app preference manager and
 * finishes with RESULT_OK, while a back press finishes with RESULT_CANCELED. The agreement text
 * and the optional legal message are built from remote config HTML.
 */
package com.zalnotec.androidx.videoplayer.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox

import com.google.common.base.Strings
import com.zalnotec.androidx.videoplayer.MyApplication
import com.zalnotec.androidx.videoplayer.utils.UtilMethods
import com.megatvplussmartv.main.purple.R

import base.PackageUtils
import html.HtmlUtils

class PrivacyActivity : PackageUtils() {


    /**
     * Read once when the activity is constructed; the agreement links, the click target and the
     * legal message all come from this object.
     */
    var remoteConfig = MyApplication.getRemoteConfig();

    lateinit var txtIAgreeMsg: TextView
    lateinit var btnIAgree: TextView
    lateinit var btnExit: TextView
    lateinit var checkBoxIAgree: AppCompatCheckBox
    lateinit var txtLegalMsg : TextView
    lateinit var flTxtIAgreeMsg: FrameLayout
    lateinit var flCheckBoxIAgree: FrameLayout


    /**
     * Back press returns RESULT_CANCELED so the caller can tell a dismissal apart from acceptance.
     */
    override fun onBackPressed() {
        val intent = Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        txtIAgreeMsg = findViewById(R.id.txtIAgreeMsg);
        btnIAgree = findViewById(R.id.btnIAgree);
        btnExit = findViewById(R.id.btnExit);
        checkBoxIAgree = findViewById(R.id.checkBoxIAgree);
        txtLegalMsg = findViewById(R.id.txtLegalMsg);
        flTxtIAgreeMsg = findViewById(R.id.flTxtIAgreeMsg);
        flCheckBoxIAgree = findViewById(R.id.flCheckBoxIAgree);

         // Both anchors take their href from web_privacy_policy, and tapping anywhere on this view
         // also opens that URL through the click listener below.
         txtIAgreeMsg.text = HtmlUtils.fromHtml("I agree to the <a href=" + remoteConfig.web_privacy_policy.toString() + "><b>Terms of Service</b></a> and <a href=" + remoteConfig.web_privacy_policy.toString() + "><b>Privacy Policy</b></a>", 0);
         txtIAgreeMsg.setLinksClickable(true);

         btnIAgree.isEnabled = false;
         btnIAgree.alpha = 0.7f;

        // The legal message is replaced only when it is non-empty and a network connection is
        // available; otherwise txtLegalMsg keeps the text from the layout.
        if (!Strings.isNullOrEmpty(remoteConfig.legal_msg) && UtilMethods.isInternetAvailable(this)) {
            val legalText = remoteConfig.legal_msg.replace("<h3>", "<h3>")
            txtLegalMsg.text = HtmlUtils.fromHtml(legalText.replace("</br>", "</br>"), 0)
        }

        txtIAgreeMsg.setOnClickListener {
            // If no app handles ACTION_VIEW for the URL, startActivity throws, and the catch shows
            // a toast instead of crashing.
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(remoteConfig.web_privacy_policy))
                startActivity(intent)
            } catch (e: Exception){
                Toast.makeText(this, "You don't have any browser to open web page", Toast.LENGTH_SHORT).show()
            }
        }

        checkBoxIAgree.setOnCheckedChangeListener { _, isChecked ->
            btnIAgree.isEnabled = isChecked
            btnIAgree.alpha = if(isChecked) 1.0f else 0.7f
        }

        // The enclosing frames forward taps to their child views, so the larger area toggles the
        // checkbox or opens the link.
        flCheckBoxIAgree.setOnClickListener {
            checkBoxIAgree.performClick()
        }

        flTxtIAgreeMsg.setOnClickListener {
            txtIAgreeMsg.performClick()
        }

        btnIAgree.setOnClickListener {
            // The flag is stored before RESULT_OK is set and the activity finishes.
            MyApplication.getInstance().prefManager.isPrivacyAccepted = true;
            val intent = Intent();
            setResult(RESULT_OK, intent)
            finish();
        }
        btnExit.setOnClickListener {
            finish();
        }

    }
}
