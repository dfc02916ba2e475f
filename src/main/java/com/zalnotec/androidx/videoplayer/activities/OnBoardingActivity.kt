/*
 * Shows a full-screen onboarding screen and records when the user completes it. onCreate applies
 * immersive system UI flags and reads the startup_device_select extra. It finishes at once if the
 * preference manager says onboarding is already done; otherwise the start button sets that flag
 * and finishes. The same immersive flag set is applied again when the fullscreen bit is cleared
 * and whenever the window gains focus, so the bars stay hidden.
 */
package com.zalnotec.androidx.videoplayer.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.zalnotec.androidx.videoplayer.MyApplication
import com.zalnotec.androidx.videoplayer.utils.UtilMethods
import com.megatvplussmartv.main.purple.R
import ui.StatusBarHelper

class OnBoardingActivity : FragmentActivity() {
    var startupDeviceSelect: Boolean = false
    private var sdkVersion: Int = 0

    private fun readIntentData() {
        val intent = getIntent()

        // Defaults to false when the intent has no such extra.
        startupDeviceSelect = intent.getBooleanExtra("startup_device_select", false)

        Log.e("Act","getIntentdata: " + intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentapiVersion = android.os.Build.VERSION.SDK_INT

        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )

        StatusBarHelper.setup(this)

        // Kept for the version check in onWindowFocusChanged.
        sdkVersion = currentapiVersion

        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        )

        val decorView: View = getWindow().getDecorView()
        // If the fullscreen bit is cleared, for example when the user brings the bars back, the
        // full flag set is applied again; if the bit is still set, nothing changes.
        decorView.setOnSystemUiVisibilityChangeListener(
            View.OnSystemUiVisibilityChangeListener { visibility: Int ->
                if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )
                }
            })

        setContentView(R.layout.activity_on_boarding)

        UtilMethods.setupActivity(this)

        readIntentData()

        val prefManager = MyApplication.getInstance().getPrefManager()
        if (prefManager.isOnBoardingDone()) {
            // finish() does not end onCreate, so the button listener below is still attached
            // before the activity closes.
            finish()
        }

        // Onboarding is done once the user leaves it through its start button.
        findViewById<View>(R.id.btnGetStarted).setOnClickListener {
            prefManager.setOnBoardingDone(true)
            finish()
        }
    }

    @SuppressLint("NewApi")
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive sticky mode needs API 19 (KITKAT); each time focus is gained the flags are set
        // again, so the screen returns to fullscreen after focus comes back.
        if (sdkVersion >= android.os.Build.VERSION_CODES.KITKAT) {
            if (hasFocus) {
                this.getWindow().getDecorView()
                    .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    )
            }
        }
    }

    override fun onBackPressed() {
        // Back is disabled on this screen.
    }
}
