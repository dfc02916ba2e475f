/*
 * Runs a QR login screen: it asks the remoteConfig register endpoint for a code, shows it as text
 * and as a QR image, then polls the login endpoint with that code until the server returns
 * connections. In each request callback, onError parses the reply body into fragment fields
 * (qrReady, qrUrl, loginCode, loggedIn), and onSuccess then acts on those fields, so the two
 * callbacks share state through the fragment. Polling runs on a main-looper Handler through the
 * single retryTask, limited by pollCount against maxPollCount. Returned xstream and m3u entries
 * are saved to AppDatabase before MainActivity starts and the host activity finishes.
 */
package com.zalnotec.androidx.videoplayer.fragments.logins

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.common.base.Strings
import com.libsdk.networking.NetworkRequest
import com.zalnotec.androidx.videoplayer.MainActivity
import com.zalnotec.androidx.videoplayer.MyApplication
import com.zalnotec.androidx.videoplayer.activities.CustomLoginActivity
import com.zalnotec.androidx.videoplayer.database.AppDatabase
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel
import com.zalnotec.androidx.videoplayer.models.OnlineUserModel
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel
import com.zalnotec.androidx.videoplayer.utils.UtilMethods

import com.megatvplussmartv.main.purple.R

import java.io.InputStream

import network.RequestCallback

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

import analytics.EventTracker
import analytics.LoginTracker

class LoginWithQrFragment : Fragment() {

    companion object {
        const val TAG = "LoginWithQrFragment"

        @JvmStatic
        fun newInstance(param1: String, param2: String): LoginWithQrFragment {
            // The values go into the arguments Bundle under "param1" and "param2", the same keys
            // onCreate reads back.
            return LoginWithQrFragment().apply {
                arguments = Bundle().also {
                    it.putString("param1", param1)
                    it.putString("param2", param2)
                } }
        }
    }

    private var param1: String? = null
    private var param2: String? = null


    /**
     * These are bound in onViewCreated; reading any of these lateinit views earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var txtSteps: TextView
    lateinit var btnLoginAddPlaylist: TextView
    lateinit var btnLoginCodeSubmit: TextView
    lateinit var txtCode: TextView
    lateinit var imgQrCode: ImageView
    lateinit var qrProgressBar: ProgressBar

    lateinit var remoteConfig: RemoteConfigModel
    lateinit var mContext: CustomLoginActivity

    /**
     * These are filled only from a register reply that has a non-empty url; loginCode is the value
     * each login poll sends as its "code" form field.
     */
    var loginCode: String = ""
    var qrUrl: String = ""
    /**
     * These flags are set while onError parses a reply and read in the matching onSuccess, so they
     * carry each reply's outcome from one callback to the other.
     */
    var loggedIn: Boolean = false
    var qrReady: Boolean = false

    /**
     * pollCount counts checkRetryLimit calls in the current round, and onCodeSubmitClick resets it
     * to 0.
     */
    private var pollCount = 0
    private val maxPollCount = 30

    /**
     * The main looper runs the delayed retries, and the view updates that follow them, on the UI
     * thread.
     */
    var handler = Handler(Looper.getMainLooper())

    private var tracker: LoginTracker? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker = LoginTracker.getInstance()
        // requireActivity throws if the fragment is not attached, and the cast throws for any host
        // other than CustomLoginActivity; remoteConfig is read once here and used for the
        // fragment's whole life.
        mContext = requireActivity() as CustomLoginActivity
        remoteConfig = MyApplication.getRemoteConfig()

        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login_with_qr, container, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // This drops a pending delayed poll so it cannot fire after destruction; a request already
        // in flight is not stopped here, so the login onSuccess checks isAdded.
        handler.removeCallbacks(retryTask)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.getInstance().logScreen("LOGIN ", "Login With QR")

        txtSteps = view.findViewById(R.id.txtSteps)
        btnLoginAddPlaylist = view.findViewById(R.id.btnLoginAddPlaylist)
        btnLoginCodeSubmit = view.findViewById(R.id.btnLoginCodeSubmit)
        txtCode = view.findViewById(R.id.txtCode)
        imgQrCode = view.findViewById(R.id.imgQrCode)
        qrProgressBar = view.findViewById(R.id.QRProgressBar)

        // Submit stays disabled, dimmed and unfocusable until a polling round runs out in
        // checkRetryLimit.
        btnLoginCodeSubmit.isEnabled = false
        btnLoginCodeSubmit.alpha = 0.5f
        btnLoginCodeSubmit.isFocusable = false

        txtSteps.text = remoteConfig.qr_step.toString()
        // The legal text is set only when the config has one and UtilMethods.shouldShowLegalMsg
        // agrees; otherwise the view keeps its layout text.
        if (!Strings.isNullOrEmpty(remoteConfig.legal_msg)) {
            if (UtilMethods.shouldShowLegalMsg(mContext)) {
                val txtLegalMsg: TextView = view.findViewById(R.id.txtLegalMsg)
                txtLegalMsg.text = Html.fromHtml(remoteConfig.legal_msg)
            }
        }
        btnLoginAddPlaylist.setOnClickListener { onAddPlaylistClick(it) }
        btnLoginCodeSubmit.setOnClickListener { onCodeSubmitClick(it) }

        loadQrCode()
    }


    /**
     * Sends a multipart form to remoteConfig.onlineRegister; onError captures the url and code,
     * and onSuccess shows them and starts polling.
     */
    fun loadQrCode() {
        val apiUrl = remoteConfig.onlineRegister
        // Cleared, so a failed request shows the error rather than the code of an earlier round.
        qrReady = false

        val registerCallback = object : RequestCallback {
            override fun onSuccess() {
                // Only onError sets qrReady, after finding both a non-empty url and a code, so
                // without that parse onSuccess shows the error text.
                if (qrReady) {
                    // If the activity is gone, any pending retry is cleared and neither an image
                    // load nor a poll starts.
                    if (getActivity() == null || requireActivity().isDestroyed) {
                        handler.removeCallbacks(retryTask)

                    } else {
                        // The data parameter joins qrUrl and loginCode with a slash; for example,
                        // qrUrl "U" and code "C" give "?size=250x250&data=U/C" after the prefs
                        // image URL.
                        Glide.with(mContext)
                            .load(MyApplication.getInstance().getPrefManager().getQrImageUrl() + "?size=250x250&data=" + qrUrl + "/" + loginCode)
                            .into(imgQrCode)

                        txtCode.text = loginCode

                        // This is the round's first check: pollCount goes from 0 to 1 and the
                        // first login poll is sent at once.
                        checkRetryLimit()

                    }
                } else {
                    txtCode.text = "Something went wrong..."
                }
            }

            override fun onError(response: String?) {
                // Each failure path here hides the progress bar and leaves qrReady false.
                if (response == null) {
                    qrProgressBar.visibility = View.GONE
                } else if (response.length != 0) {
                    try {

                        Log.e(TAG, "parseJson: $response")
                        val json = JSONObject(response)
                        if (json.has("url") && json.getString("url").isNotEmpty()) {
                            qrUrl = json.getString("url")
                            // qrUrl is assigned before "code" is read, so a reply with a url but
                            // no code throws here, keeps the new qrUrl and ends in the catch with
                            // qrReady still false.
                            loginCode = json.getString("code")
                            qrReady = true
                        } else {
                            qrProgressBar.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        qrProgressBar.visibility = View.GONE
                    }

                } else {
                    qrProgressBar.visibility = View.GONE
                }
            }

            override fun onStream(inputStream: InputStream?) {

            }

            override fun onCancelled() {
                // This clears the flag so a later onSuccess shows the error text.
                qrReady = false
            }

            override fun saveFileToDisk(str: String?, i: Int) {

            }

            override fun getHashMap(): HashMap<String, String>? {
                return null
            }

            override fun getRequestURL(): RequestBody {
                return MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("is_code", "True")
                    .build()
            }

        }
        NetworkRequest(mContext, 11111, apiUrl, null, registerCallback).execute()

    }

    /**
     * retryTask calls this lambda when it runs, not when it is posted, so assigning a new lambda
     * changes what an already posted retry does.
     */
    var retryRunnable: () -> Unit = { checkRetryLimit() }

    // One Runnable instance, so that removeCallbacks cancels the retry that was posted
    private val retryTask = Runnable { retryRunnable() }


    /**
     * Posts loginCode to remoteConfig.onlineLogin; onError saves any returned connections and sets
     * loggedIn, and onSuccess then leaves for MainActivity or schedules the next check.
     */
    fun pollLoginStatus() {
        val apiUrl = remoteConfig.onlineLogin

        val loginCallback = object : RequestCallback {
            override fun onSuccess() {
                // A reply that comes after the fragment has gone neither moves on nor polls again.
                if (!isAdded) return

                if (loggedIn) {
                    Toast.makeText(context, "Playlist added successfully...", Toast.LENGTH_SHORT)
                        .show()

                    EventTracker.logLogin("Login With QR", mContext)
                    tracker?.logLoginType("QrCode")

                    goToMainActivity()
                } else {
                    // Removing before posting keeps at most one retry pending, so overlapping
                    // replies cannot speed up polling; the task runs checkRetryLimit after 5000
                    // ms.
                    handler.removeCallbacks(retryTask)
                    handler.postDelayed(retryTask, 5000)
                }

            }

            override fun onError(response: String?) {
                try {
                    if (response != null && response.length != 0) {
                        Log.e(TAG, "callInterVal...........1: ")
                        Log.e(TAG, "parseJson: $response")
                        val json = JSONObject(response)

                        // The JSONArray check skips a missing or non-array value; an empty array
                        // leaves loggedIn unchanged, so only a reply with at least one entry ends
                        // polling.
                        if (json.has("xstream") && json.get("xstream") is JSONArray) {
                            Log.e(TAG, "callInterVal...........2: ")
                            val array = json.getJSONArray("xstream")
                            for (i in 0 until array.length()) {
                                // loggedIn is set before the element is read, so a malformed
                                // element that throws into the catch still leaves loggedIn true,
                                // and earlier entries stay saved.
                                loggedIn = true

                                val xJsonObject = array.getJSONObject(i)
                                val xstream = OnlineUserModel.XstreamList()

                                // Absent keys leave the model's defaults; of these fields,
                                // addXstreamConnection saves only name, url, username and pwd.
                                if (xJsonObject.has("_id")) xstream.id = xJsonObject.getString("_id")
                                if (xJsonObject.has("name")) xstream.name =
                                    xJsonObject.getString("name")
                                if (xJsonObject.has("userid")) xstream.userid =
                                    xJsonObject.getString("userid")
                                if (xJsonObject.has("url")) xstream.url =
                                    xJsonObject.getString("url")
                                if (xJsonObject.has("username")) xstream.username =
                                    xJsonObject.getString("username")
                                if (xJsonObject.has("pwd")) xstream.pwd =
                                    xJsonObject.getString("pwd")
                                if (xJsonObject.has("useragent")) xstream.userAgent =
                                    xJsonObject.getString("useragent")

                                addXstreamConnection(xstream)
                                Log.e(TAG, "callInterVal...........3 xstream: ")

                            }
                        }

                        // Both arrays are read from the same reply, so one reply can add
                        // connections of both types.
                        if (json.has("m3u") && json.get("m3u") is JSONArray) {
                            Log.e(TAG, "callInterVal...........4: ")
                            val array = json.getJSONArray("m3u")
                            for (i in 0 until array.length()) {
                                loggedIn = true

                                Log.e(TAG, "callInterVal...........5 m3u: ")
                                val mJsonObject = array.getJSONObject(i)
                                val m3u = OnlineUserModel.M3uList()
                                if (mJsonObject.has("_id")) m3u.id = mJsonObject.getString("_id")
                                if (mJsonObject.has("name")) m3u.name = mJsonObject.getString("name")
                                if (mJsonObject.has("userid")) m3u.userid =
                                    mJsonObject.getString("userid")
                                if (mJsonObject.has("url")) m3u.url = mJsonObject.getString("url")
                                if (mJsonObject.has("epg")) m3u.epg_url =
                                    mJsonObject.getString("epg")
                                if (mJsonObject.has("useragent")) m3u.userAgent =
                                    mJsonObject.getString("useragent")
                                addM3uConnection(m3u)
                            }
                        }

                        Log.e(TAG, "callInterVal...........6: ")


                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onStream(inputStream: InputStream?) {

            }

            // Cancellation clears loggedIn so that a later onSuccess schedules another check
            // instead of leaving.
            override fun onCancelled() {
                loggedIn = false
                qrProgressBar.visibility = View.GONE
            }

            override fun saveFileToDisk(str: String?, i: Int) {

            }

            override fun getHashMap(): HashMap<String, String>? {
                return null
            }

            override fun getRequestURL(): RequestBody {
                return MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("code", loginCode)
                    .build()
            }

        }
        NetworkRequest(mContext, 11111, apiUrl, null, loginCallback).execute()

    }


    /**
     * This is called from the register onSuccess and from retryTask. With maxPollCount 30, calls
     * that raise pollCount to 1 through 29 each send a poll; the call that reaches 30 sends none
     * and enables and focuses submit so the user can start a new round.
     */
    private fun checkRetryLimit() {
        pollCount++
        if (pollCount < maxPollCount) {
            pollLoginStatus()  // Retry polling
        } else {
            btnLoginCodeSubmit.isEnabled = true
            btnLoginCodeSubmit.alpha = 1.0f
            btnLoginCodeSubmit.isFocusable = true
            btnLoginCodeSubmit.requestFocus()
        }
    }


    /**
     * Both pref flags are set before MainActivity starts, and finishing the host activity removes
     * the login screen from the back stack.
     */
    private fun goToMainActivity() {
        MyApplication.getInstance().getPrefManager().setLoggedIn(true)
        MyApplication.getInstance().getPrefManager().setLoginCompleted(true)
        startActivity(Intent(mContext, MainActivity::class.java))
        mContext.finish()
    }


    /**
     * Maps an xstream entry to a "portal" ConnectionInfoModel with fixed settings (epg_mode
     * "Normal", epg_offset "0", group_channel_numbering "Yes", offline, expire_date -1), passing
     * the url through UtilMethods.formatDomainUrl before insertion.
     */
    private fun addXstreamConnection(xstream: OnlineUserModel.XstreamList) {
        val connectionInfoModel = ConnectionInfoModel()
        connectionInfoModel.friendly_name = xstream.name
        connectionInfoModel.domain_url = UtilMethods.formatDomainUrl(xstream.url)
        connectionInfoModel.username = xstream.username
        connectionInfoModel.password = xstream.pwd
        connectionInfoModel.type = "portal"
        connectionInfoModel.epg_mode = "Normal"
        connectionInfoModel.epg_offset = "0"
        connectionInfoModel.group_channel_numbering = "Yes"
        connectionInfoModel.setOnline(false)
        connectionInfoModel.expire_date = -1
        AppDatabase.getInstance(mContext).insertConnection(connectionInfoModel)
    }


    /**
     * Uses the same fixed settings as addXstreamConnection but with type "playlist", and stores
     * the EPG url and an empty vod_url instead of credentials.
     */
    private fun addM3uConnection(m3u: OnlineUserModel.M3uList) {
        val connectionInfoModel = ConnectionInfoModel()
        connectionInfoModel.friendly_name = m3u.name
        connectionInfoModel.domain_url = UtilMethods.formatDomainUrl(m3u.url)
        connectionInfoModel.epg_url = m3u.epg_url
        connectionInfoModel.vod_url = ""
        connectionInfoModel.type = "playlist"
        connectionInfoModel.epg_mode = "Normal"
        connectionInfoModel.epg_offset = "0"
        connectionInfoModel.group_channel_numbering = "Yes"
        connectionInfoModel.setOnline(false)
        connectionInfoModel.expire_date = -1
        AppDatabase.getInstance(mContext).insertConnection(connectionInfoModel)
    }


    /**
     * Reaches MainActivity with the same pref flags as a QR login, but saves no connection.
     */
    private fun onAddPlaylistClick(view: View?) {
        EventTracker.getInstance().logClick(this@LoginWithQrFragment, "add pl")
        MyApplication.getInstance().getPrefManager().setLoggedIn(true)
        MyApplication.getInstance().getPrefManager().setLoginCompleted(true)
        startActivity(Intent(mContext, MainActivity::class.java))
        mContext.finish()
    }

    /**
     * Starts a new round: pollCount returns to 0, submit is disabled again, and focus moves to the
     * add-playlist button because the focused button is becoming unfocusable.
     */
    private fun onCodeSubmitClick(view: View?) {
        EventTracker.getInstance().logClick(this@LoginWithQrFragment, "code submit")

        pollCount = 0
        btnLoginCodeSubmit.isEnabled = false
        btnLoginCodeSubmit.alpha = 0.5f
        btnLoginCodeSubmit.isFocusable = false
        btnLoginAddPlaylist.requestFocus()

        loadQrCode()
    }
}
