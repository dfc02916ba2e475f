/*
 * Shows a TV dashboard with a three-page content pager under a header row of icon buttons, and
 * routes clicks on those icons to other screens, system settings or logout. newInstance packs the
 * connection model and a second string into the arguments, and onCreate reads them back.
 * onCreateView and bindViews wire each icon's focus scaling, clicks and remote-config visibility,
 * then onViewCreated builds the pager and the activity-scoped BrowserViewModel, which drives the
 * progress bar and selects HOME. handleKeyEvent lets D-pad up lift focus from the top content row
 * into the header. On each resume a billing client is created, and its callback hides the ads icon
 * when it finds purchases or subscriptions.
 */
package com.zalnotec.androidx.videoplayer.fragments.l19

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.zalnotec.androidx.videoplayer.MyApplication
import com.zalnotec.androidx.videoplayer.activities.AnnouncementActivity
import com.zalnotec.androidx.videoplayer.activities.CustomLoginActivity
import com.zalnotec.androidx.videoplayer.activities.DashBoardActivity
import com.zalnotec.androidx.videoplayer.activities.LiveTVActivity
import com.zalnotec.androidx.videoplayer.activities.PurchaseActivity
import com.zalnotec.androidx.videoplayer.activities.RemainderListActivity
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity
import com.zalnotec.androidx.videoplayer.activities.UniversalSearchHistoryLiveActivity
import com.zalnotec.androidx.videoplayer.animations.ViewAnimations
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel
import com.zalnotec.androidx.videoplayer.utils.UtilMethods
import com.zalnotec.androidx.videoplayer.viewmodel.BrowserViewModel
import com.zalnotec.androidx.videoplayer.views.TVViewPager
import com.megatvplussmartv.main.purple.R
import helpers.DialogCallbacks
import helpers.DialogHelper
import ui.FocusScaleListener
import ui.HeaderMenuHelper
import billing.ApkDownloader
import billing.PurchaseDetails
import com.zalnotec.androidx.videoplayer.animations.AnimatorProvider
import common.ViewModelFactory
import common.DashboardPage
import analytics.EventTracker
import common.PlayerPrefKeys
import common.SizeUtils
import session.UserSession
import adapters.DashboardPagerAdapter
import kotlin.math.abs

/**
 * The fragment is its own page-change, focus, click and billing listener, so the views and the
 * billing client register this one instance rather than separate objects.
 */
class DashboardNineteenFragment : Fragment(), ViewPager.OnPageChangeListener, View.OnFocusChangeListener, View.OnClickListener, ApkDownloader.BillingListener {
    /**
     * Restyled in onViewCreated to 10 sp white text.
     */
    private lateinit var currentNavItem: AppCompatTextView
    private lateinit var headerLayout: LinearLayout
    /**
     * Holds the adapter item for the pager's current position; set once in onViewCreated and again
     * on every page selection.
     */
    private var currentFragment: Fragment? = null
    /**
     * onDestroy removes runnable from whichever handler this field holds at that moment, so
     * replacing it through setHandler changes which queue gets cleared.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    private lateinit var contentPager: TVViewPager
    private var pagerAdapter: DashboardPagerAdapter? = null

    private lateinit var mainFrame: ConstraintLayout
    /**
     * Snapshot of mainFrame's constraints, taken in applyConstraintSet after the view exists.
     */
    private var constraintSet: ConstraintSet? = null
    private lateinit var connectionInfoModel: ConnectionInfoModel
    /**
     * Read from the "param2" argument; null when the arguments lack it.
     */
    private var secondaryArg: String? = null
    /**
     * Set in onCreate; stays null if the fragment is not attached, and the cast throws
     * ClassCastException if the host is any other activity type.
     */
    private var dashboardActivity: DashBoardActivity? = null


    private lateinit var appListIcon: ImageView

    private lateinit var searchIcon: ImageView
    private lateinit var settingsIcon: ImageView
    private lateinit var wifiIcon: ImageView
    private lateinit var refreshIcon: ImageView
    private lateinit var logoutIcon: ImageView
    private lateinit var switchAccountIcon: ImageView
    private lateinit var lockAppListIcon: ImageView
    private lateinit var reminderListIcon: ImageView
    private lateinit var radioIcon: ImageView
    private lateinit var adsIcon: ImageView
    private lateinit var notificationIcon: ImageView
    /**
     * Replaced with a new client on every onResume, and can also be injected through
     * loadExternalSdk.
     */
    private var billingClient: ApkDownloader? = null
    /**
     * Becomes true when the billing client reports purchases or subscriptions, and false on
     * billing errors other than code 5.
     */
    private var hasPurchase: Boolean = false


    private lateinit var remoteConfigModel: RemoteConfigModel
    private lateinit var progressBar: ProgressBar
    /**
     * When run, it switches the pager back to currentPage; setRunnable can replace it, and
     * onDestroy removes whichever runnable is held then.
     */
    private var runnable = Runnable { refreshCurrentPage() }
    /**
     * Changed only through setCurrentPage; refreshCurrentPage reads it.
     */
    private var currentPage: DashboardPage = DashboardPage.HOME;
    /**
     * Created and registered in onActivityCreated, unregistered in onDestroyView.
     */
    lateinit var animator: ViewAnimations

    /**
     * Assigned in initBrowserViewModel; focusHeaderItem reads it, so a D-pad up before
     * onViewCreated finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var browserViewModel: BrowserViewModel


    companion object {
        const val LOG_TAG = "DashboardNineteenFrag"
        @JvmStatic
        fun newInstance(param1: ConnectionInfoModel, param2: String): DashboardNineteenFragment {
            return DashboardNineteenFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("param1", param1)
                    putString("param2", param2)
                }
            }
        }

        // Slides the page against the scroll direction and fades it by its distance from the centre
        private fun transformPage(view: View, position: Float) {
            // The pager already offsets each page by position times width, so this shift cancels
            // it and pages stack in place. For example, at position 0.5 the page moves back by
            // half its width and is drawn at alpha 0.5, giving a crossfade instead of a slide.
            view.translationX = -position * view.width

            when {
                // Pages one full width or more away are fully transparent, so only the two pages
                // in transition are visible.
                position <= -1 || position >= 1 -> view.alpha = 0f
                position == 0f -> view.alpha = 1f
                else -> view.alpha = 1 - abs(position)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dashboardActivity = activity as DashBoardActivity?
        Handler(Looper.getMainLooper()).postDelayed({
            dashboardActivity?.pluginListener?.onDashboardEvent()
        }, 500)
        arguments?.let {
            // The !! throws if the arguments lack "param1"; if there are no arguments at all this
            // block is skipped and connectionInfoModel stays uninitialised until first use throws.
            connectionInfoModel = it.getParcelable("param1")!!
            secondaryArg = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_dashboard_nineteen, container, false)
        // The views must be bound before onViewCreated, which reads currentNavItem, contentPager
        // and progressBar.
        bindViews(rootView)

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending refreshes so that the runnable does not touch contentPager after the
        // fragment is gone.
        handler.removeCallbacks(runnable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration that onActivityCreated makes for this view.
        activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(animator)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        Log.e(LOG_TAG, "onFocusChange:   v=$view")
        view?.let {
            FocusScaleListener(it, 1.7f)
        }

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        pagerAdapter?.let {
            // Reads the pager's current item instead of the position argument.
            currentFragment = it.getItem(contentPager.currentItem)
        }
    }

    private fun bindViews(rootView: View) {
        rootView.apply {
            // Read first because every visibility rule below depends on it.
            remoteConfigModel = MyApplication.getRemoteConfig()
            currentNavItem = findViewById(R.id.current_nav_item)
            headerLayout = findViewById(R.id.llHeaderItem)
            contentPager = findViewById<TVViewPager>(R.id.content_description_pager)
            mainFrame = findViewById(R.id.main_frames)
            progressBar = findViewById(R.id.progress_bar)
            appListIcon = rootView.findViewById<ImageView>(R.id.iv_app_list)
            searchIcon = rootView.findViewById<ImageView>(R.id.iv_search)
            settingsIcon = rootView.findViewById<ImageView>(R.id.iv_setting)
            wifiIcon = rootView.findViewById<ImageView>(R.id.iv_wifi)
            refreshIcon = rootView.findViewById<ImageView>(R.id.iv_refresh)
            logoutIcon = rootView.findViewById<ImageView>(R.id.iv_logout)
            switchAccountIcon = rootView.findViewById<ImageView>(R.id.iv_switch_account)
            lockAppListIcon = rootView.findViewById<ImageView>(R.id.iv_lock_app_list)
            reminderListIcon = rootView.findViewById<ImageView>(R.id.iv_reminder_list)
            radioIcon = rootView.findViewById<ImageView>(R.id.iv_radio)
            adsIcon = rootView.findViewById(R.id.icAds)
            notificationIcon = rootView.findViewById(R.id.ivNotification)

            // Each header icon gets its own FocusScaleListener with factor 1.7, so it grows while
            // focused.
            notificationIcon.setOnFocusChangeListener(FocusScaleListener(notificationIcon, 1.7f))
            adsIcon.setOnFocusChangeListener(FocusScaleListener(adsIcon, 1.7f))
            appListIcon.setOnFocusChangeListener(FocusScaleListener(appListIcon, 1.7f))
            searchIcon.setOnFocusChangeListener(FocusScaleListener(searchIcon, 1.7f))
            settingsIcon.setOnFocusChangeListener(FocusScaleListener(settingsIcon, 1.7f))
            wifiIcon.setOnFocusChangeListener(FocusScaleListener(wifiIcon, 1.7f))
            refreshIcon.setOnFocusChangeListener(FocusScaleListener(refreshIcon, 1.7f))
            logoutIcon.setOnFocusChangeListener(FocusScaleListener(logoutIcon, 1.7f))
            switchAccountIcon.setOnFocusChangeListener(FocusScaleListener(switchAccountIcon, 1.7f))
            lockAppListIcon.setOnFocusChangeListener(FocusScaleListener(lockAppListIcon, 1.7f))
            reminderListIcon.setOnFocusChangeListener(FocusScaleListener(reminderListIcon, 1.7f))
            radioIcon.setOnFocusChangeListener(FocusScaleListener(radioIcon, 1.7f))


            // Every icon reports to onClick, which dispatches on the view id.
            notificationIcon.setOnClickListener(this@DashboardNineteenFragment)
            adsIcon.setOnClickListener(this@DashboardNineteenFragment)
            appListIcon.setOnClickListener(this@DashboardNineteenFragment)
            searchIcon.setOnClickListener(this@DashboardNineteenFragment)
            settingsIcon.setOnClickListener(this@DashboardNineteenFragment)
            wifiIcon.setOnClickListener(this@DashboardNineteenFragment)
            refreshIcon.setOnClickListener(this@DashboardNineteenFragment)
            logoutIcon.setOnClickListener(this@DashboardNineteenFragment)
            switchAccountIcon.setOnClickListener(this@DashboardNineteenFragment)
            lockAppListIcon.setOnClickListener(this@DashboardNineteenFragment)
            reminderListIcon.setOnClickListener(this@DashboardNineteenFragment)
            radioIcon.setOnClickListener(this@DashboardNineteenFragment)

            // Each optional icon is shown or removed (GONE, not INVISIBLE) from its remote-config
            // switch, so hidden icons take no space in the header row.
            if (remoteConfigModel.isShowWIFI()) {
                wifiIcon.visibility = View.VISIBLE
            } else {
                wifiIcon.visibility = View.GONE
            }

            if (remoteConfigModel.isShowSettings()) {
                settingsIcon.visibility = View.VISIBLE
            } else {
                settingsIcon.visibility = View.GONE
            }

            if (remoteConfigModel.isShowAppList()) {
                appListIcon.visibility = View.VISIBLE
            } else {
                appListIcon.visibility = View.GONE
            }

            if (remoteConfigModel.isPrivate_menu()) {
                lockAppListIcon.visibility = View.VISIBLE
            } else {
                lockAppListIcon.visibility = View.GONE
            }

            if (remoteConfigModel.getRemind_me()) {
                reminderListIcon.visibility = View.VISIBLE
            } else {
                reminderListIcon.visibility = View.GONE
            }
            // Single profile shows logout, otherwise switch account; the two are never both
            // visible after this block.
            if (UtilMethods.isSingleProfile(remoteConfigModel)) {
                switchAccountIcon.visibility = View.GONE
                logoutIcon.visibility = View.VISIBLE
            } else {
                switchAccountIcon.visibility = View.VISIBLE
                logoutIcon.visibility = View.GONE
            }
            // Runs after the single-profile check and overrides it: a single-profile config with
            // multi-profile enabled still ends with switch account shown and logout hidden.
            if (CustomLoginActivity.isMultiProfileEnabled(remoteConfigModel.getMulti_profile())) {
                switchAccountIcon.visibility = View.VISIBLE
                logoutIcon.visibility = View.GONE
            }

            if (UtilMethods.isShowRemoveAds()) {
                adsIcon.visibility = View.VISIBLE
            } else {
                adsIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Always returns false, so D-pad down is left to the caller's default handling.
     */
    private fun handleDownKey(): Boolean {
        return false
    }

    // On the top row, moves focus to the first visible header icon, or to the switch account icon
    private fun focusHeaderItem(): Boolean {
        // Only the top row (index 0) hands focus up to the header; any other row returns false.
        val focusedRowIndex = browserViewModel.getFocusedRow()
        return if (focusedRowIndex == 0) {
            var firstVisibleChild: View? = null
            for (i in 0 until headerLayout.childCount) {
                val childView = headerLayout.getChildAt(i)
                if (childView.visibility == View.VISIBLE) {
                    firstVisibleChild = childView
                    break
                }
            }
            // Returns requestFocus's own result, so the caller learns whether focus really moved;
            // if every header child is hidden, switch account is asked instead.
            firstVisibleChild?.requestFocus() ?: switchAccountIcon.requestFocus()
        } else false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Passing true registers for nested child fragments too, which includes the pager's pages
        // under childFragmentManager.
        animator = AnimatorProvider.create()
        activity?.supportFragmentManager?.apply {
            registerFragmentLifecycleCallbacks(animator, true)
        }
    }

    /**
     * The !! throws on a null view; each branch builds its intent with dashboardActivity as
     * context and starts it from the fragment's activity.
     */
    override fun onClick(view: View?) {
        view!!.let {
            when (it.id) {
                R.id.iv_search -> {
                    // The receiving screens read the connection under the "connectionInfoModel"
                    // key and pick their mode from "media_type".
                    val searchIntent = Intent(dashboardActivity, UniversalSearchHistoryLiveActivity::class.java)
                    searchIntent.putExtra("connectionInfoModel", connectionInfoModel)
                    searchIntent.putExtra("media_type", "universal_search")
                    requireActivity().startActivity(searchIntent)
                }

                R.id.icAds -> {
                    val intent = Intent(dashboardActivity, PurchaseActivity::class.java)
                    requireActivity().startActivity(intent)
                }

                R.id.iv_app_list -> {
                    val appListIntent = Intent(
                        dashboardActivity,
                        SettingsFragmentActivity::class.java
                    )
                    appListIntent.putExtra("connectionInfoModel", connectionInfoModel)
                    appListIntent.putExtra("req_name", PlayerPrefKeys.REQ_APP_LIST)
                    appListIntent.putExtra("req_tag", SettingsFragmentActivity.REQ_APP_LIST)
                    requireActivity().startActivity(appListIntent)
                }

                R.id.iv_wifi -> {
                    // Opens the system Wi-Fi settings screen directly, with no confirmation.
                    val wifiIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                    requireActivity().startActivity(wifiIntent)
                }

                R.id.iv_setting -> {
                    // Throws if the fragment has no DashBoardActivity; the settings screen opens
                    // only after the user confirms the warning dialog.
                    dashboardActivity!!.let { dashboard ->
                        DialogHelper.showConfirmation(dashboard, dashboard.resources.getString(R.string.str_system_setting_warning),
                            object : DialogCallbacks.ConfirmCallback {
                                override fun onConfirm(dialog: Dialog) {
                                    dialog.dismiss()
                                    try {
                                        // Prefers the TV settings package when it is installed and
                                        // falls back to the generic settings action; any
                                        // exception, such as no matching activity, shows a short
                                        // toast instead of crashing.
                                        if(UtilMethods.isPackageAvailable(dashboardActivity,"com.android.tv.settings")){
                                            val intent = Intent()
                                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                            intent.component = ComponentName(
                                                "com.android.tv.settings",
                                                "com.android.tv.settings.MainSettings"
                                            )
                                            startActivity(intent)
                                        }else{
                                            val intent = Intent(Settings.ACTION_SETTINGS)
                                            startActivity(intent)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Toast.makeText(
                                            dashboardActivity,
                                            "Something went wrong",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }

                                override fun onCancel(dialog: Dialog) {
                                    dialog.dismiss()
                                }
                            })
                    }
                }

                R.id.iv_refresh -> {
                    val refreshIntent = Intent(
                        dashboardActivity,
                        SettingsFragmentActivity::class.java
                    )
                    refreshIntent.putExtra("connectionInfoModel", connectionInfoModel)
                    refreshIntent.putExtra("req_name", PlayerPrefKeys.REQ_REFRESH)
                    refreshIntent.putExtra("req_tag", SettingsFragmentActivity.REQ_REFRESH)
                    // Started through the fragment itself rather than requireActivity, unlike the
                    // other branches.
                    startActivity(refreshIntent)
                }

                R.id.iv_logout -> {
                    dashboardActivity!!.let { dashboard ->
                        DialogHelper.showConfirmation(dashboard, dashboard.resources.getString(R.string.str_logout_warning),
                            object : DialogCallbacks.ConfirmCallback {
                                override fun onConfirm(dialog: Dialog) {
                                    dialog.dismiss()
                                    // Order matters: stored credentials are cleared and the
                                    // session is marked logged out before the login flow is shown.
                                    clearPrefs()
                                    UserSession.isLoggedIn = false
                                    openLoginScreen()
                                }

                                override fun onCancel(dialog: Dialog) {
                                    dialog.dismiss()
                                }
                            })
                    }
                }

                R.id.iv_switch_account -> {
                    // Does the same as a confirmed logout, but without a confirmation dialog.
                    clearPrefs()
                    UserSession.isLoggedIn = false
                    openLoginScreen()
                }
                R.id.iv_reminder_list -> {
                    val reminderIntent = Intent(
                        dashboardActivity,
                        RemainderListActivity::class.java
                    )
                    reminderIntent.putExtra("connectionInfoModel", connectionInfoModel)
                    reminderIntent.putExtra("media_type", "catch_up")
                    requireActivity().startActivity(reminderIntent)
                }

                R.id.iv_lock_app_list -> {
                    val lockAppIntent = Intent(
                        dashboardActivity,
                        SettingsFragmentActivity::class.java
                    )
                    lockAppIntent.putExtra("connectionInfoModel", connectionInfoModel)
                    lockAppIntent.putExtra("req_name", PlayerPrefKeys.REQ_LOCK_APP_LIST)
                    lockAppIntent.putExtra("req_tag", SettingsFragmentActivity.REQ_LOCK_APP_LIST)
                    requireActivity().startActivity(lockAppIntent)
                }

                R.id.iv_radio -> {
                    // Reuses LiveTVActivity for radio by passing "radio_streams" as the media
                    // type.
                    val intent = Intent(dashboardActivity, LiveTVActivity::class.java)
                    intent.putExtra("connectionInfoModel", connectionInfoModel)
                    intent.putExtra("media_type", "radio_streams")
                    requireActivity().startActivity(intent)
                }
                R.id.ivNotification->{
                    val intent = Intent(
                        dashboardActivity,
                        AnnouncementActivity::class.java
                    )
                    intent.putExtra("connectionInfoModel", connectionInfoModel)
                    requireActivity().startActivity(intent)

                }
                R.id.ll_settings -> {
                    UtilMethods.launchSettingsMenu(remoteConfigModel, dashboardActivity, connectionInfoModel)
                }
            }
        }
    }


    private fun initBillingClient() {
        // The fragment is passed as listener, so connect leads to onBillingInit and then
        // setupBillingListener on this client.
        billingClient = ApkDownloader(
            requireContext(),
            "YOUR_PLAY_LICENSE_KEY",
            this
        )
        billingClient?.connect()
    }

    private fun setupBillingListener() {
        // The callback is attached to whichever client the field holds when onBillingInit fires;
        // the !! throws if it has been set to null by then.
        billingClient!!.setCallback(object : ApkDownloader.DownloadCallback {
            override fun onSuccess() {
                // Either list is enough: no purchases but one subscription still sets hasPurchase
                // and hides the ads icon. Both branches write the same flag key.
                if (billingClient!!.getPurchasedItems().isNotEmpty()) {
                    hasPurchase = true
                    MyApplication.getInstance().getPrefManager().saveFlag(true, "onBillingError")
                }
                if (billingClient!!.getSubscriptions().isNotEmpty()) {
                    hasPurchase = true
                    MyApplication.getInstance().getPrefManager().saveFlag(true, "onBillingError")
                }
                // hasPurchase is never reset to false here, so once true it stays true until an
                // error callback clears it.
                if (hasPurchase) {
                    adsIcon.visibility = View.GONE
                }


            }

            override fun onError() {
                // Writes false under a different key than the success path uses.
                hasPurchase = false
                MyApplication.getInstance().getPrefManager().saveFlag(false, "DashboardNineteenFragonPurchasesError")
            }
        })

    }

    private fun initBrowserViewModel() {
        val viewModelFactory = ViewModelFactory.getInstance(requireActivity())
        activity?.let {
            // The ViewModel is scoped to the activity, so other fragments of the same activity
            // share this instance.
            browserViewModel = ViewModelProviders.of(it, viewModelFactory)[BrowserViewModel::class.java]
            // Observing with viewLifecycleOwner stops updates once the view is destroyed; a null
            // value counts as not loading and hides the bar.
            browserViewModel.progressLiveData.observe(viewLifecycleOwner) { isLoading ->
                progressBar.visibility = if (isLoading == true) View.VISIBLE else View.GONE
            }
            // Starts loading, records HOME in the shared model, then moves the pager to HOME; the
            // pager adapter must already be set.
            browserViewModel.loadData()
            browserViewModel.setCurrentPage(DashboardPage.HOME)
            switchPage(DashboardPage.HOME)
        } ?: run {
            throw Exception("Invalid Activity")
        }
    }

    fun setConnectionInfo(connectionInfoModel: ConnectionInfoModel) {

    }

    /**
     * Replaces the handler that onDestroy clears; callers that post the runnable should use the
     * handler returned by getHandler.
     */
    fun setHandler(handler: Handler) {
        this.handler = handler
    }

    fun getHandler(): Handler {
        return handler
    }

    fun setRunnable(runnable: Runnable) {
        this.runnable = runnable
    }

    fun getRunnable(): Runnable {
        return runnable
    }

    private fun refreshCurrentPage() {
        // Re-applies the page last stored by setCurrentPage, which is HOME by default.
        switchPage(currentPage)
    }

    fun setCurrentPage(page: DashboardPage) {
        currentPage = page
    }

    fun getCurrentPage(): DashboardPage {
        return currentPage
    }

    /**
     * Maps the page to a pager index: SEARCH goes to 0, SETTINGS to 2, and HOME or any other page
     * to 1.
     */
    fun switchPage(page: DashboardPage) {
        Log.e(LOG_TAG, "switchPage: called ${page.name} ${System.currentTimeMillis()}")
        val position = when (page) {
            DashboardPage.SEARCH -> 0
            DashboardPage.SETTINGS -> 2
            else -> 1
        }
        contentPager.setCurrentItem(position)
        // Notifies the adapter after moving, so the pager rebuilds its pages for the new position.
        contentPager.adapter?.notifyDataSetChanged()
        // Registration happens here, so onPageSelected starts tracking swipes only after the first
        // switchPage call.
        contentPager.addOnPageChangeListener(this)
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the dashboard creates and connects a fresh
        // billing client and fires the plugin event again after 500 ms.
        initBillingClient()
        Handler(Looper.getMainLooper()).postDelayed({
            dashboardActivity?.pluginListener?.onDashboardEvent()
        }, 500)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e(LOG_TAG, "SPECI_onViewCreated: called")
        // Logs the screen view to analytics each time the view is created.
        EventTracker.getInstance().logEvent("FRAGMENT ", "L19")
        applyConstraintSet()
        currentNavItem.let {
            it.textSize = SizeUtils.toSp(it.context, 10)
            it.setTextColor(Color.WHITE)
        }
        val fragmentManager = childFragmentManager
        // Uses childFragmentManager so the pages belong to this fragment and are destroyed with
        // it.
        pagerAdapter = DashboardPagerAdapter(fragmentManager, connectionInfoModel)
        contentPager.adapter = pagerAdapter
        // Sets HOME before any page listener exists, so onPageSelected is not called and
        // currentFragment is filled in by hand on the next line.
        contentPager.setCurrentItem(1)
        currentFragment = pagerAdapter?.getItem(contentPager.currentItem)
        // Passing true draws pages in reverse order, which keeps the fading pages layered
        // correctly for transformPage.
        contentPager.setPageTransformer(true) { page, position -> transformPage(page, position) }
        val params = contentPager.layoutParams as ViewGroup.MarginLayoutParams
        // Gives the pager a 40 dp left margin, converted to pixels.
        params.setMargins(UtilMethods.dpToPx(40), 0, 0, 0)
        contentPager.layoutParams = params
        // Runs last because it calls switchPage, which needs the adapter and pager set up above.
        initBrowserViewModel()


    }

    private fun applyConstraintSet() {
        constraintSet = ConstraintSet()
        // Copies the current constraints of mainFrame into the set.
        constraintSet?.clone(mainFrame)

    }

    fun openLoginScreen() {
        // Hands off to HeaderMenuHelper.show with the activity, connection and remote config; the
        // fragment does not start the login screen itself.
        HeaderMenuHelper.show(dashboardActivity, connectionInfoModel, remoteConfigModel)
    }

    // Clears the stored login values
    private fun clearPrefs() {
        // Profile, user and password are each overwritten with an empty string rather than
        // removed.
        MyApplication.getInstance().getPrefManager().setLoginProfile("")
        MyApplication.getInstance().getPrefManager().setLoginUser("")
        MyApplication.getInstance().getPrefManager().setLoginPassword("")
    }

    fun loadExternalSdk(billingClient: ApkDownloader?) {
        // The injected client is replaced by a new one at the next onResume.
        this.billingClient = billingClient
    }

    override fun onPurchaseUpdated(productId: String, details: PurchaseDetails?) {}

    override fun onBillingFailure(errorCode: Int, throwable: Throwable?) {
        // Code 5 leaves the purchase state unchanged; every other error code clears hasPurchase
        // and stores false.
        if (errorCode != 5) {
            hasPurchase = false
            MyApplication.getInstance().getPrefManager().saveFlag(false, "DashboardNineteenFragonBillingError")
        }
    }

    override fun onBillingInit() {
        // Attaches the purchase callback only once the client reports it is initialised.
        setupBillingListener()
    }
    override fun onBillingReady() {
    }

    fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down events are handled; up events and all keys other than D-pad up and down
        // return false, leaving them to the caller.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {

                KeyEvent.KEYCODE_DPAD_UP -> {
                    val movedToHeader = focusHeaderItem()

                    Log.e(LOG_TAG, "onUp: focusedRowIndex  rv=$movedToHeader")
                    return movedToHeader
                }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                return handleDownKey()
            }

            }
        }
        return false
    }

    fun getBillingClient(): ApkDownloader? {
        return billingClient
    }
}
