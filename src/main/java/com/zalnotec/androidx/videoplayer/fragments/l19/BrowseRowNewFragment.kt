/*
 * Builds the Leanback home screen of the dashboard as horizontal rows, and routes selections and
 * clicks on those rows to other screens. Content groups arrive through LiveData on a
 * BrowserViewModel scoped to the activity. setLiveChannels or updateHomeContent turns each group
 * into a ListRow, picking the card presenter from the type of the group's first item. The rows are
 * then put into a HomeRowsAdapter, which onLoadedTransition attaches while it slides the view in
 * and restores focus. onActivityCreated must run first, because the view model and animator are
 * lateinit and the observers start there. setLiveChannels must run before any observer that
 * inserts rows, because it is what first assigns mRowsAdapter. The selection listener records the
 * current item and its positions, both in fields and in the view model; the click listener opens
 * search, sections, plugins, players or detail screens.
 */
package com.zalnotec.androidx.videoplayer.fragments.l19

import adapters.HomeRowsAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.PageRow
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zalnotec.androidx.videoplayer.MyApplication
import com.zalnotec.androidx.videoplayer.activities.CategoryListActivity
import com.zalnotec.androidx.videoplayer.activities.DashBoardActivity
import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity
import com.zalnotec.androidx.videoplayer.activities.LiveTVActivity
import com.zalnotec.androidx.videoplayer.activities.MovieSeriesDetailActivity
import com.zalnotec.androidx.videoplayer.activities.MultiScreenActivity
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity
import com.zalnotec.androidx.videoplayer.activities.UniversalSearchHistoryLiveActivity
import com.zalnotec.androidx.videoplayer.animations.ViewAnimations
import com.zalnotec.androidx.videoplayer.models.BaseModel
import com.zalnotec.androidx.videoplayer.models.ColorModel
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel
import com.zalnotec.androidx.videoplayer.models.HomeContentGroup
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel
import com.zalnotec.androidx.videoplayer.models.MenuModel
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel
import com.zalnotec.androidx.videoplayer.models.SeriesModel
import com.zalnotec.androidx.videoplayer.models.VodModel
import com.zalnotec.androidx.videoplayer.models.mode_code.ModelServerinfo
import com.zalnotec.androidx.videoplayer.models.mode_code.ServerInfo
import com.zalnotec.androidx.videoplayer.utils.UtilMethods
import com.zalnotec.androidx.videoplayer.viewmodel.BrowserViewModel
import com.megatvplussmartv.main.purple.R
import common.BrowseTab
import common.MediaType
import common.PlayerPrefKeys
import common.ThemeResources
import com.zalnotec.androidx.videoplayer.animations.AnimatorProvider
import common.ViewModelFactory
import helpers.DateFormatHelper
import helpers.DialogHelper
import network.NetworkStatus
import presenters.CardPresenter
import presenters.CardRowPresenter
import presenters.HomeContentPresenter
import presenters.LiveChannelPresenter
import presenters.MenuPresenter
import androidx.appcompat.content.res.AppCompatResources
import com.zalnotec.androidx.videoplayer.views.ChannelCardView

/**
 * Each presenter that createRow builds gets this fragment as its handler, through the three
 * presenter interfaces the class implements.
 */
@Suppress("unused")
class BrowseRowNewFragment : RowsSupportFragment(),
    MenuPresenter.IMenuClickHandler,
    HomeContentPresenter.IHomeContentHandler,
    LiveChannelPresenter.ILiveChannelsHandler {

    /**
     * One-based index of the last selected item within its row, written by the selection listener;
     * resetState puts it back to 1.
     */
    private var selectedTabIndex: Int = 1
    /**
     * Assigned in onActivityCreated. createRow, the observers, onResume and isShowsTab all read
     * it, so none of them may run before that callback.
     */
    private lateinit var mBrowserViewModel: BrowserViewModel
    /**
     * Copied from the host activity in onActivityCreated and passed as the "connectionInfoModel"
     * extra to most screens opened from the menu.
     */
    lateinit var connectionInfoModel: ConnectionInfoModel
    /**
     * View holder of the item the selection listener last reported; playSelectedChannelPreview
     * reads it to find the card to play in.
     */
    var currentViewHolder: Presenter.ViewHolder? = null
    private lateinit var remoteConfigModel: RemoteConfigModel
    lateinit var dialog: Dialog

    /**
     * This flag and isSetupComplete are passed unchanged to every presenter that createRow builds;
     * nothing in this class reassigns them.
     */
    private var isFocusAnimated = true
    private var isSetupComplete = true

    /**
     * The host activity, cast in onActivityCreated. The cast throws ClassCastException if the
     * fragment is placed in any other activity.
     */
    lateinit var mContext: DashBoardActivity
    private lateinit var animator: ViewAnimations
    /**
     * Chooses which stored position onLoadedTransition restores: false uses rowPosition, true uses
     * itemPosition.
     */
    private var isPendingRestore = false

    /**
     * Last item passed to the selection listener, possibly null. playSelectedChannelPreview only
     * acts on it when it is a LiveChannelWithEpgModel.
     */
    var selectedItem: Any? = null
    private var isLoaded: Boolean = false
    var pendingData: Any? = null
    var isDialogOpen: Boolean = false

    /**
     * Card that last started a preview; it is kept so the next selection can call hideAll on it
     * first.
     */
    var channelCardView: ChannelCardView? = null

    private var focusedRowPosition = 0

    /**
     * Row presenter for the HomeRowsAdapter. setLiveChannels calls setup() on it each time it
     * builds a new adapter.
     */
    var cardPresenter: CardRowPresenter = CardPresenter()
    private lateinit var mRowsAdapter: HomeRowsAdapter
    /**
     * Row and item that onLoadedTransition focuses when no restore is pending; starts at, and
     * resetState returns it to, (0, 0).
     */
    private var rowPosition: Pair<Int, Int> = 0 to 0
    /**
     * (-1, -1) means nothing is recorded. The selection listener fills it with the row index found
     * by header name and the item's data position.
     */
    private var itemPosition: Pair<Int, Int> = -1 to -1
    /**
     * Rows most recently built by setLiveChannels or updateHomeContent; updateRowsAdapter pushes
     * this list into the adapter, and resetState empties it in place.
     */
    private var liveChannels: ArrayList<ListRow> = ArrayList()
    private val rowsMenu: ArrayList<HomeContentGroup> = ArrayList()

    private val homeItems: ArrayList<Any> = ArrayList()

    private var title: String = ""
    private val visibleRowCount: Int = 5
    private val rowTitles: ArrayList<String> = ArrayList()

    private var maxRows: Int = 9

    private var viewHolderRow: Int = 1
    var pageRow: PageRow? = null

    private val rowsItems: ArrayList<Any> = ArrayList()
    private val homeTitles: ArrayList<String> = ArrayList()
    var focusedItem: Any? = null

    /**
     * Handler bound to the main looper, so runnables posted on it run on the UI thread.
     */
    var mainHandler: Handler = Handler(Looper.getMainLooper())

    // Starts the preview of the selected live channel inside its card
    var runnableMain: Runnable = Runnable { playSelectedChannelPreview() }

    /**
     * Pins the focused row to the low edge of the vertical grid at a fixed offset. The offset is
     * the header text size in pixels, truncated, plus 190. For example, a dimension of 34.6 px
     * gives 34 + 190 = 224 px. If the grid view does not exist yet, nothing happens.
     */
    var setupGridAlignment: () -> Unit = {
        verticalGridView?.let { view ->
            view.windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE
            view.windowAlignmentOffsetPercent = 0f
            view.windowAlignmentOffset =
                view.resources.getDimension(R.dimen.lb_browse_header_text_size).toInt() + 190
        }
    }

    companion object {
        /**
         * Duration in milliseconds that onLoadedTransition passes to the slide-in animation.
         */
        const val ANIMATION_DURATION = 400L
        const val TAG = "BrowseRowNewFragment"
    }

    /**
     * Order matters here. The activity, connection model and remote config are captured first,
     * then listeners are set. The shared view model must be assigned before setupObservers and
     * createRow touch it, and the animator before onDestroyView unregisters it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mContext = requireActivity() as DashBoardActivity
        connectionInfoModel = mContext.connectionInfoModel

        remoteConfigModel = MyApplication.getRemoteConfig()
        checkNotifications()

        setupNavigation()
        // The view model comes from the activity's provider, so every fragment of the same
        // activity gets the same instance. A null activity throws here.
        val viewModel = activity?.let {
            ViewModelProviders.of(it, ViewModelFactory.getInstance(it))[BrowserViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        mBrowserViewModel = viewModel
        setupGridAlignment.invoke()
        setupObservers()
        animator = AnimatorProvider.getInstance()
        // Registering with recursive set to true also delivers lifecycle callbacks of nested
        // fragments to the animator; onDestroyView removes this registration.
        activity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(animator, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration that onActivityCreated makes for this view.
        activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(animator)
    }

    /**
     * Hands the current connection and a section name ("live", "movie" or "series" from the click
     * listener) to UtilMethods.resetParentConnection.
     */
    @SuppressLint("StaticFieldLeak")
    private fun openSection(section: String) {
        UtilMethods.resetParentConnection(context, (requireActivity() as DashBoardActivity).connectionInfoModel, section)
    }

    /**
     * Asks the view model to reload on every resume, except when the shows tab is current.
     * onResume always follows onActivityCreated, so the lateinit view model is set by now.
     */
    override fun onResume() {
        super.onResume()
        checkNotifications()

        if (!isShowsTab())
        {
            mBrowserViewModel.refreshData()
        }
    }

    override fun onItemSelected(viewHolder: Presenter.ViewHolder, item: Any) {
    }

    /**
     * The presenter is chosen only from the first element: a MenuModel gives MenuPresenter, a
     * LiveChannelWithEpgModel gives LiveChannelPresenter, and anything else, including an empty
     * list, gives HomeContentPresenter. All items of the row are drawn by that one presenter. The
     * tab state's value is passed as a string, so a null value arrives as "null".
     */
    fun createRow(list: List<Any>, headerTitle: String): ListRow {

        val itemPresenter: Presenter = if (list.firstOrNull() is MenuModel) {
            MenuPresenter(
                this,
                isFocusAnimated,
                verticalGridView,
                mBrowserViewModel.getTabState().value.toString(),
                isSetupComplete
            )
        } else if (list.firstOrNull() is LiveChannelWithEpgModel) {
            LiveChannelPresenter(
                this,
                isFocusAnimated,
                verticalGridView,
                mBrowserViewModel.getTabState().value.toString(),
                isSetupComplete
            )
        } else {
            HomeContentPresenter(
                this,
                isFocusAnimated,
                verticalGridView,
                mBrowserViewModel.getTabState().value.toString(),
                isSetupComplete
            )
        }

        val arrayObjectAdapter = ArrayObjectAdapter(itemPresenter)

        // Inserts the whole list at index 0 of the new adapter, so the row keeps the list's order.
        arrayObjectAdapter.addAll(0, list)
        return ListRow(
            HeaderItem(headerTitle),
            arrayObjectAdapter
        )
    }

    fun onMenuHeaderUpdate(item: Any?) {
    }

    fun hasItems(): Boolean {
        return ArrayList<Any>().isNotEmpty()
    }

    fun hasRows(): Boolean {
        return ArrayList<Any>().isNotEmpty()
    }

    /**
     * Does nothing for a null view; requireContext throws if the fragment is detached.
     */
    fun setImage(view: ImageView?, resId: Int) {
        view?.setImageDrawable(AppCompatResources.getDrawable(requireContext(), resId))
    }

    fun setRowIndex(rowPosition: Int) {

    }

    /**
     * Builds one row per group after dropping the groups that fail isNotEmpty. For example, three
     * groups with one failing give two rows. If every group fails, a single empty "No data found"
     * row is used instead. A null or empty list gives no rows at all. A new HomeRowsAdapter is
     * created on every call, and it is attached later by onLoadedTransition.
     */
    fun setLiveChannels(list: List<HomeContentGroup>?) {
        liveChannels = if (!list.isNullOrEmpty()) {
            val rows = ArrayList(list.filter { it.isNotEmpty() }.map { createHomeRow(it) })
            if (rows.isNotEmpty()) rows else arrayListOf(createRow(emptyList(), "No data found"))
        } else {
            ArrayList()
        }

        val mRowsPresenter = ListRowPresenter(2, false).apply {
            shadowEnabled = false
            selectEffectEnabled = false
        }

        val presenter = cardPresenter
        // Prepares the shared card presenter again before it backs the new adapter.
        presenter.setup()
        mRowsAdapter = HomeRowsAdapter(presenter)
        mRowsAdapter.setRows(liveChannels)

        // Clears the view model's pending state once the rows are ready, before the slide-in
        // starts.
        mBrowserViewModel.clearPending()

        onLoadedTransition()
    }

    /**
     * Removes groups whose name has already appeared, so the first group with a given name wins.
     * For example, names A, B, A give rows A and B. When nothing is left, one empty "No Data
     * Available" row is used instead.
     */
    fun updateHomeContent(contentGroupList : List<HomeContentGroup>) {

        val homeRows: ArrayList<ListRow> = ArrayList()
        val names : ArrayList<String> = ArrayList()

        for (contentGroup in contentGroupList) {

            if (names.isEmpty()) {
                Log.e(TAG, "updateHomeContent: empty ${contentGroup.name}")
                names.add(contentGroup.name)
                homeRows.add(createHomeRow(contentGroup))
            } else {
                Log.e(TAG, "updateHomeContent: not empty ${contentGroup.name}")
                if (!names.contains(contentGroup.name)) {
                    Log.e(TAG, "updateHomeContent: not empty !contains ${contentGroup.name}")
                    names.add(contentGroup.name)
                    homeRows.add(createHomeRow(contentGroup))
                } else {
                    Log.e(TAG, "updateHomeContent: not empty but contains ${contentGroup.name}")
                }
            }
        }

        // Only liveChannels changes here; the adapter picks it up in the delayed updateRowsAdapter
        // call.
        liveChannels = if (homeRows.isEmpty()) arrayListOf(createRow(listOf(), "No Data Available"))
        else homeRows

        // After 500 ms updateRowsAdapter reads whatever liveChannels holds at that moment, so a
        // setLiveChannels call in between decides what is shown.
        Handler(Looper.getMainLooper()).postDelayed({
            updateRowsAdapter()
        }, 500)

    }

    /**
     * Replaces the adapter's rows with liveChannels, passing the current row count, and then
     * reassigns the adapter. It needs mRowsAdapter, which only setLiveChannels creates.
     */
    private fun updateRowsAdapter() {
        val rowCount = mRowsAdapter.size()
        mRowsAdapter.replaceRows(liveChannels, rowCount)
        adapter = mRowsAdapter
    }

    /**
     * Uses the group's name as the header and its payload as the row's items.
     */
    fun createHomeRow(contentGroup: HomeContentGroup): ListRow {
        return createRow(contentGroup.payLoad, contentGroup.name)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so all of them stop delivering once the
     * fragment's view is destroyed.
     */
    private fun setupObservers() {

        // Without a context or a network, an empty list is passed on, which leaves the screen with
        // no rows. Both branches clear the pending state first.
        mBrowserViewModel.getHomeContent().observe(viewLifecycleOwner) { list ->
            val currentContext = context
            if (currentContext != null && NetworkStatus.isNetworkAvailable(currentContext))
            {
                mBrowserViewModel.clearPending()
                setLiveChannels(list)
            }
            else
            {
                mBrowserViewModel.clearPending()
                setLiveChannels(listOf())
            }

            Log.e(TAG, "setupObservers:contentHome-> $list")
        }

        // This and the next three observers each insert a row at a fixed index, 0 to 3, built from
        // element 0 of the emitted list. They expect that list to hold at least one group, and
        // mRowsAdapter to exist already.
        mBrowserViewModel.getTabState().observe(viewLifecycleOwner) { home ->
            mRowsAdapter.add(
                0, createRow(home[0].payLoad, home[0].name))
        }
        mBrowserViewModel.getLiveState().observe(viewLifecycleOwner) { live ->
            mRowsAdapter.add(
                1, createRow(live[0].payLoad, live[0].name))
        }
        mBrowserViewModel.getSeriesState().observe(viewLifecycleOwner) { series ->
            mRowsAdapter.add(
                2, createRow(series[0].payLoad, series[0].name))
        }

        mBrowserViewModel.getVodState().observe(viewLifecycleOwner) { movie ->
            mRowsAdapter.add(3, createRow(movie[0].payLoad, movie[0].name))
        }

        // History emissions go through updateHomeContent, which removes repeated names and then
        // swaps the rows in after a delay.
        mBrowserViewModel.getHistoryState().observe(viewLifecycleOwner) { list ->
            updateHomeContent(list)
        }

        // When loading starts and the first row's holder is attached, the first row's inner grid
        // goes back to item 0 and takes focus. The findViewHolderForAdapterPosition check keeps
        // getRowViewHolder(0) from being used before that row exists.
        mBrowserViewModel.getLoadingState().observe(viewLifecycleOwner) { loading ->

            if (loading) {
                verticalGridView?.let {
                    if (it.findViewHolderForAdapterPosition(0) != null) {
                        (getRowViewHolder(0).view as ListRowView).gridView?.apply {
                            this.scrollToPosition(0)
                            this.setSelectedPosition(0, null)
                            this.requestFocus()
                        }
                    }
                }
            }
        }

        // On any error, clears the pending state; on the home tab it also scrolls smoothly back to
        // row 0, item 0.
        mBrowserViewModel.getErrorState().observe(viewLifecycleOwner) { _ ->

            mBrowserViewModel.clearPending()
            if (mBrowserViewModel.getCurrentTabType() == BrowseTab.HOME.type)
            {
                val task = ListRowPresenter.SelectItemViewHolderTask(0)
                task.setSmoothScroll(true)
                setSelectedPosition(0, false, task)
            }
        }

        mBrowserViewModel.getPositionState().observe(viewLifecycleOwner) { item ->

            if (item != null) {

                if (isShowsTab())
                {
                    setFocusedRow(item)
                }
            }
        }

    }

    fun setFocusedRow(item: Int?) {}

    /**
     * Starts playback only when the stored holder's view is a ChannelCardView and the selected
     * item is a live channel with a stream_id. A stream_id that contains "http" is parsed as the
     * URL itself. Any other id, such as a bare number, goes to DateFormatHelper.getStreamUrl with
     * the "live" and "ts" arguments and the channel's linkTS and linkM3u8 values. The card is
     * stored in channelCardView so the next selection can hide it.
     */
    private fun playSelectedChannelPreview() {
        val viewHolder = currentViewHolder
        if (viewHolder != null) {
            Log.e(TAG, "onItemSelected:  in runnable check +=" + viewHolder.view)
            if (viewHolder.view is ChannelCardView) {
                if (selectedItem is LiveChannelWithEpgModel) {
                    if ((selectedItem as LiveChannelWithEpgModel).liveTVModel.stream_id != null) {
                        channelCardView = viewHolder.view as ChannelCardView
                        val streamId = (selectedItem as LiveChannelWithEpgModel).liveTVModel.stream_id
                        val streamUrl: String = if (streamId.contains("http")) {
                            (selectedItem as LiveChannelWithEpgModel).liveTVModel.stream_id
                        } else {
                            val context = requireContext()
                            val model = (requireActivity() as DashBoardActivity).connectionInfoModel
                            DateFormatHelper.getStreamUrl(
                                context,
                                model,
                                "live",
                                (selectedItem as LiveChannelWithEpgModel).liveTVModel.stream_id,
                                "ts",
                                (selectedItem as LiveChannelWithEpgModel).liveTVModel.linkTS,
                                (selectedItem as LiveChannelWithEpgModel).liveTVModel.linkM3u8
                            )
                        }
                        channelCardView?.playPreview(Uri.parse(streamUrl))
                    }
                }
            }
        }
    }

    private fun openRecordingPlugin() {
        Log.e("ChannelPreviewFragment", "openRecordingpluginwithlist: called")

        if (DateFormatHelper.isPackageInstalled(mContext, ThemeResources.PKGFORRECORDING)) {

            val targetedShareIntents: MutableList<Intent> = ArrayList()
            var intentInfo: ResolveInfo
            val pm: PackageManager = mContext.packageManager
            val theIntent = Intent(Intent.ACTION_SEND)
            theIntent.type = "*/*"
            val resInfo: MutableList<ResolveInfo> =
                pm.queryIntentActivities(theIntent, PackageManager.MATCH_DEFAULT_ONLY)

            for (i in resInfo.indices) {
                intentInfo = resInfo[i]
                val packagename = intentInfo.activityInfo.packageName

                Log.e("ChannelPreviewFragment", "Package Name:$packagename")

                if (packagename.contains(ThemeResources.PKGFORRECORDING)) {
                    Log.e("ChannelPreviewFragment", "openRecordingpluginwithlist: app found")

                    // The intent names the matching package and activity directly, so only that
                    // component can receive it.
                    val intent = Intent()
                    intent.component = ComponentName(packagename, intentInfo.activityInfo.name)
                    intent.action = Intent.ACTION_SEND
                    intent.type = "*/*"

                    // The theme colours are read from resources into a ColorModel, then Gson
                    // serialises them, along with the remote config, into JSON strings for the
                    // bundle.
                    val colorModel = ColorModel()
                    val res = mContext.resources

                    colorModel.unselected_btn_color =
                        res.getColor(R.color.unselected_btn_color)
                    colorModel.unselected_categoryList =
                        res.getColor(R.color.unselected_categoryList)
                    colorModel.selected_color = res.getColor(R.color.selected_color)
                    colorModel.focused_selected_color =
                        res.getColor(R.color.focused_selected_color)
                    colorModel.selected_categoryList = res.getColor(R.color.selected_categoryList)
                    colorModel.secondary_text_color = res.getColor(R.color.secondary_text_color)
                    colorModel.color_dialog_bg = res.getColor(com.fof.android.vlcplayer.R.color.color_dialog_bg)
                    colorModel.tab_selected = res.getColor(R.color.tab_selected)
                    colorModel.focused_color = res.getColor(com.fof.android.vlcplayer.R.color.focused_color)

                    val gson = Gson()
                    val json = gson.toJson(colorModel)
                    val jsonRemoteConfig = gson.toJson(remoteConfigModel)

                    val bundle = Bundle()
                    bundle.putString("colorModelforrecording", json)
                    bundle.putString("remoteConfigModelforrecording", jsonRemoteConfig)

                    bundle.putString("reqtype", "showrecordinglist")

                    bundle.putString("currently_selected_background_image", ThemeResources.SELECTED_BACKGROUND)
                    // The whole bundle travels under the "showrecordinglist" key. The host package
                    // name, the OTG flag and the stored path go as separate extras.
                    intent.putExtra("showrecordinglist", bundle)
                    intent.putExtra("pkgname", mContext.packageName)
                    intent.putExtra("ispathotgselected", DashBoardActivity.isPathOtgSelected())
                    intent.putExtra("path", MyApplication.getInstance().prefManager.path)
                    intent.setPackage(packagename)
                    targetedShareIntents.add(intent)
                }
                if (targetedShareIntents.isEmpty()) {
                    println("Do not Have Intent")
                } else {
                    val chooserIntent: Intent =
                        Intent.createChooser(targetedShareIntents.removeAt(0), "Choose app to share")
                    chooserIntent.putExtra(
                        Intent.EXTRA_INITIAL_INTENTS,
                        targetedShareIntents.toTypedArray<Intent>()
                    )
                    mContext.startActivity(chooserIntent)
                }
            }
        } else {

            val intent = Intent(mContext, SettingsFragmentActivity::class.java)
            intent.putExtra("req_name", PlayerPrefKeys.RECORDING_REQ_NAME)
            intent.putExtra("req_tag", SettingsFragmentActivity.REQ_RECORDING_PLUGIN)
            intent.putExtra("reqfor", "Recording Plugin")
            intent.putExtra("connectionInfoModel", connectionInfoModel)
            mContext.startActivity(intent)

        }
    }

    private fun checkPluginActivities() {

        val pm: PackageManager = mContext.packageManager
        val theIntent = Intent(Intent.ACTION_SEND)
        theIntent.type = "*/*"
        val resInfo: MutableList<ResolveInfo> =
            pm.queryIntentActivities(theIntent, PackageManager.MATCH_DEFAULT_ONLY)

        for (info in resInfo) {
            Log.e("ChannelPreviewFragment", "checkplugin: activities:" + info.activityInfo.packageName)
            Log.e("ChannelPreviewFragment", "checkplugin: activityInfo:" + info.activityInfo.name)
        }
    }

    /**
     * A negative row index is ignored. When title is a recently viewed header, item 0 of the row
     * is focused; otherwise itemIndex is used. For example, (2, 5) with an empty title selects row
     * 2, item 5, with no smooth scroll.
     */
    fun animateRowTo(rowIndex: Int, itemIndex: Int) {
        if (rowIndex < 0) return

        if (title.isNotBlank() && (title == "RECENTLY VIEWED" || title == "Recently Viewed")) {
            val task = ListRowPresenter.SelectItemViewHolderTask(0)
            task.setSmoothScroll(false)
            setSelectedPosition(rowIndex, false, task)
        } else {
            val task = ListRowPresenter.SelectItemViewHolderTask(itemIndex)
            task.setSmoothScroll(false)
            setSelectedPosition(rowIndex, false, task)
        }
    }

    /**
     * Puts the position and title state back to the initial values of the fields. The title lists
     * and liveChannels are cleared in place, not replaced.
     */
    fun resetState() {
        rowTitles.clear()
        homeTitles.clear()
        liveChannels.clear()
        viewHolderRow = 1
        selectedTabIndex = 1
        title = ""
        focusedRowPosition = 0
        rowPosition = Pair(0, 0)
        itemPosition = Pair(-1, -1)
    }

    /**
     * Picks one of three loaders. In code mode, codelogindata is parsed with Gson into
     * ModelServerinfo and CodeModeLoadTask is run. A valid model runs PlaylistLoadTask. Otherwise
     * a CategoryAddFragment dialog is shown for the activity's connection uid. Any exception, for
     * example a Gson parse failure or the !! on a null model, is printed and swallowed, so the
     * click then has no further effect.
     */
    fun openCategory(
        context: Context,
        model: ConnectionInfoModel?,
        streamType: String,
        mediaType: MediaType
    ) {
        try {
            if (FetchDataActivity.isCodeMode(model)) {
                Log.e(
                    TAG,
                    "openCategory: iscodemode:" + FetchDataActivity.isCodeMode(model)
                )
                val gson = Gson()
                val modelServerinfo =
                    gson.fromJson(model!!.codelogindata, ModelServerinfo::class.java)
                val serverInfo: ServerInfo = modelServerinfo.serverInfo
                val loadTask = CodeModeLoadTask(
                    streamType,
                    serverInfo,
                    context,
                    model,
                    this@BrowseRowNewFragment, mediaType
                )
                loadTask.execute()
            } else if (model != null && UtilMethods.isValidModel(model)) {
                PlaylistLoadTask(
                    model,
                    streamType,
                    context,
                    this,
                    mediaType
                )
                    .execute()
            } else {
                val uid =
                    (requireActivity() as DashBoardActivity).connectionInfoModel.uid
                val connectionModel = (requireActivity() as DashBoardActivity).connectionInfoModel
                val newFragment: DialogFragment =
                    CategoryAddFragment(uid, mediaType, connectionModel)
                newFragment.setStyle(
                    DialogFragment.STYLE_NO_FRAME,
                    R.style.You_Dialog
                )
                newFragment.show(requireActivity().supportFragmentManager, "CategoryAddFragment")
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    /**
     * Passes the fragment view, a block and ANIMATION_DURATION to the animator's slideIn. The
     * block attaches mRowsAdapter and then moves focus. With no restore pending it goes to
     * rowPosition. With a restore pending it goes to itemPosition, unless either half of that pair
     * is still -1, in which case focus is not moved.
     */
    fun onLoadedTransition() {
        animator.slideIn(view, {
            adapter = mRowsAdapter

            if (!isPendingRestore)
                animateRowTo(rowPosition.first, rowPosition.second)

            if (itemPosition.first != -1 &&
                itemPosition.second != -1 && isPendingRestore
            ) {
                animateRowTo(itemPosition.first, itemPosition.second)
            }
        }, ANIMATION_DURATION
        )
    }

    /**
     * Without a model, or with an empty username or password, the item is opened straight through
     * DateFormatHelper.openMedia. The media name is taken from the VOD or series preference, or
     * the default for other types. With credentials, a parental-control flag on a VodModel or
     * SeriesModel shows the parental dialog with a ParentalControlAction. If the flag is not set,
     * MovieSeriesDetailActivity opens with adapter position 0.
     */
    fun openContent(context: Context, model: ConnectionInfoModel?, baseModel: BaseModel) {
        if (model == null || TextUtils.isEmpty(model.getUsername()) || TextUtils.isEmpty(
                model.getPassword()
            )
        ) {

            var mediaName = PlayerPrefKeys.DEFAULT_MEDIA_NAME

            if (baseModel is VodModel) {
                mediaName = MyApplication.getInstance().prefManager.vodPref
            } else if (baseModel is SeriesModel) {
                mediaName = MyApplication.getInstance().prefManager.seriesPref
            }

            DateFormatHelper.openMedia(
                context,
                model,
                baseModel,
                mediaName, null, false
            )

        } else {

            UtilMethods.log("pac123_", context.toString())
            UtilMethods.log("pac123_connectionInfoModel", model.toString())

            var isParentalControl = false
            if (baseModel is VodModel) {
                isParentalControl = baseModel.isParental_control
            } else if (baseModel is SeriesModel) {
                isParentalControl = baseModel.isParental_control
            }

            if (isParentalControl) {
                DialogHelper.showParentalDialog(
                    context,
                    ParentalControlAction(context, model, baseModel)
                )
            } else {
                val intent = Intent(context, MovieSeriesDetailActivity::class.java)
                intent.putExtra("connectionInfoModel", model)
                intent.putExtra("media_model", baseModel)
                intent.putExtra("adapterpos", 0)
                context.startActivity(intent)
            }

        }
    }

    /**
     * Both listeners are inner classes, so they read and write this fragment's fields directly.
     */
    fun setupNavigation() {
        setOnItemViewSelectedListener(ItemSelectedListener())
        setOnItemViewClickedListener(ItemClickListener())
    }

    @SuppressLint("RestrictedApi")
    fun updateRowView(rowViewHolder: RowPresenter.ViewHolder?) {
    }

    /**
     * Routes a click by the item's type. Menu entries are handled by their menuConstant. For live
     * channels, movies and series, an item named "+" starts the add-category flow through
     * openCategory; any other item opens the player or the detail screen.
     */
    inner class ItemClickListener : OnItemViewClickedListener {
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder,
            item: Any,
            rowViewHolder: RowPresenter.ViewHolder,
            row: Row
        ) {
            Log.e(TAG, "onItemClicked: $item")

            when (item) {
                is MenuModel -> {

                    // Constants 1, 9 and 8 open UniversalSearchHistoryLiveActivity with media_type
                    // "universal_search", "universal_favourite" and "universal_history". Constants
                    // 2, 4 and 5 reset the connection for a section. MENU_EDIT shows the menu edit
                    // dialog. 3 opens CategoryListActivity for "epg". Any other value does
                    // nothing.
                    when (item.menuConstant) {
                        1 -> {
                            val universal =
                                Intent(mContext, UniversalSearchHistoryLiveActivity::class.java)
                            universal.putExtra("connectionInfoModel", connectionInfoModel)
                            universal.putExtra("media_type", "universal_search")
                            startActivity(universal)
                        }
                        BrowserViewModel.MENU_EDIT -> {
                            val dialogFragment: DialogFragment = MenuAddRemoveFragment()
                            dialogFragment.setStyle(
                                DialogFragment.STYLE_NO_FRAME,
                                R.style.You_Dialog
                            )
                            dialogFragment.show(requireActivity().supportFragmentManager, "MenuAddRemoveFragment")
                        }
                        9 -> {
                            val intent = Intent(mContext, UniversalSearchHistoryLiveActivity::class.java)
                            intent.putExtra("connectionInfoModel", connectionInfoModel)
                            intent.putExtra("media_type", "universal_favourite")
                            startActivity(intent)

                        }
                        8 -> {
                            val intent = Intent(mContext, UniversalSearchHistoryLiveActivity::class.java)
                            intent.putExtra("connectionInfoModel", connectionInfoModel)
                            intent.putExtra("media_type", "universal_history")
                            startActivity(intent)

                        }

                        2 -> {
                            openSection("live")
                        }

                        4 -> {
                            openSection("movie")
                        }

                        5 -> {
                            openSection("series")
                        }

                        // Catch-up opens only when UtilMethods.isAllowed accepts the remote
                        // config; otherwise a long no-permission toast is shown.
                        11 -> {

                            if (UtilMethods.isAllowed(remoteConfigModel)) {
                                val universal =
                                    Intent(mContext, CategoryListActivity::class.java)
                                universal.putExtra("connectionInfoModel", connectionInfoModel)
                                universal.putExtra("media_type", "catch_up")
                                startActivity(universal)
                            } else {
                                Toast.makeText(
                                    mContext,
                                    mContext.resources.getString(R.string.no_permission),
                                    Toast.LENGTH_LONG
                                ).show()
                            }

                        }

                        10 -> {
                            UtilMethods.openDashboardPlugin(remoteConfigModel, mContext, connectionInfoModel)
                        }

                        // Logs the ACTION_SEND handlers first, then runs the recording-plugin
                        // launch or the settings fallback.
                        12 -> {

                            checkPluginActivities()
                            openRecordingPlugin()

                        }
                        13 -> {
                            val intent = Intent(mContext, MultiScreenActivity::class.java)
                            intent.putExtra("connectionInfoModel", connectionInfoModel)
                            startActivity(intent)

                        }

                        // When the remote config is not subscribed and the activity has a VPN
                        // service, a bound service together with an in-app subscription status
                        // shows the reward dialog. If that does not apply and VPN is enabled in
                        // the config, VPN settings open; otherwise a toast is shown. When
                        // subscribed or without a service, only the VPN-enabled flag decides
                        // between settings and the toast. For example: unsubscribed, service
                        // present, status true, not bound, VPN on gives settings.
                        7 -> {

                            if (!remoteConfigModel.isIs_subscribed && mContext.vpnService != null) {

                                val isSubInAppStatus = mContext.sub_in_app_status
                                val isConnected = DateFormatHelper.isVpnBound(mContext.vpnService)

                                if (isSubInAppStatus && isConnected) {

                                    DateFormatHelper.showRewardDialog(
                                        mContext,
                                        mContext.getString(R.string.str_rewarded_unlock_vpn_header),
                                        mContext.getString(R.string.str_rewarded_unlock_vpn_text),
                                        mContext.vpnService
                                    )
                                } else if (remoteConfigModel.isIs_vpn_on) {

                                    val intent = Intent(
                                        mContext,
                                        SettingsFragmentActivity::class.java
                                    )
                                    intent.putExtra("connectionInfoModel", connectionInfoModel)
                                    intent.putExtra("req_name", PlayerPrefKeys.VPN_REQ_NAME)
                                    intent.putExtra("req_tag", SettingsFragmentActivity.REQ_VPN)
                                    startActivity(intent)
                                } else {
                                    Toast.makeText(
                                        mContext,
                                        mContext.resources.getString(R.string.no_permission),
                                        Toast.LENGTH_LONG
                                    ).show()

                                }
                            } else if (remoteConfigModel.isIs_vpn_on) {
                                val intent = Intent(
                                    mContext,
                                    SettingsFragmentActivity::class.java
                                )
                                intent.putExtra("connectionInfoModel", connectionInfoModel)
                                intent.putExtra("req_name", PlayerPrefKeys.VPN_REQ_NAME)
                                intent.putExtra("req_tag", SettingsFragmentActivity.REQ_VPN)
                                startActivity(intent)
                            } else {
                                Toast.makeText(
                                    mContext,
                                    mContext.resources.getString(R.string.no_permission),
                                    Toast.LENGTH_LONG
                                ).show()

                            }

                        }
                        3 -> {
                            val intent = Intent(mContext, CategoryListActivity::class.java)
                            intent.putExtra("connectionInfoModel", connectionInfoModel)
                            intent.putExtra("media_type", "epg")
                            startActivity(intent)
                        }

                    }

                }
                is LiveChannelWithEpgModel -> {
                    // A channel named "+" adds live categories through openCategory with the
                    // CHANNEL media type.
                    if (item.liveTVModel.name == "+")
                        openCategory(
                            requireActivity(),
                            (requireActivity() as DashBoardActivity).connectionInfoModel,
                            "live",
                            MediaType.CHANNEL
                        )
                    else {
                        // Opens full-screen live playback, passing the clicked channel and its
                        // category name so the player knows the channel and group to start in.
                        val intent = Intent(requireActivity(), LiveTVActivity::class.java)
                        intent.putExtra("media_type", "live_fullscreen")
                        intent.putExtra(
                            "connectionInfoModel",
                            (requireActivity() as DashBoardActivity).connectionInfoModel
                        )
                        intent.putExtra(
                            "currentPlayingChannel",
                            item
                        )
                        intent.putExtra(
                            "currentlySelectedGroupName",
                            item.liveTVModel.category_name
                        )
                        requireActivity().startActivity(intent)
                    }
                }
                is VodModel -> {
                    Log.e(TAG, "onItemClicked: name  VodModel=" + item.name)

                    if (item.name == "+")
                        openCategory(
                            requireActivity(),
                            (requireActivity() as DashBoardActivity).connectionInfoModel,
                            "movie",
                            MediaType.VOD
                        )
                    else {
                        openContent(
                            requireContext(),
                            (requireActivity() as DashBoardActivity).connectionInfoModel,
                            item
                        )
                    }
                }
                is SeriesModel -> {
                    Log.e(TAG, "onItemClicked: name  SeriesModel=" + item.name)

                    if (item.name == "+")
                        openCategory(
                            requireActivity(),
                            (requireActivity() as DashBoardActivity).connectionInfoModel,
                            "series",
                            MediaType.SHOW
                        )
                    else {
                        openContent(
                            requireContext(),
                            (requireActivity() as DashBoardActivity).connectionInfoModel,
                            item
                        )
                    }
                }
            }
        }
    }

    /**
     * Records what is selected. The previous preview is hidden and the pending state cleared. The
     * holder and item are stored. For a non-null item, the view model gets a type code, the row
     * position and the selected object, and itemPosition is updated for later focus restore.
     */
    inner class ItemSelectedListener : OnItemViewSelectedListener {

        @SuppressLint("RestrictedApi")
        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder,
            row: Row
        ) {
            // Hides the last preview before the stored holder and item are overwritten, since
            // channelCardView still points at the old card.
            channelCardView?.hideAll()
            mBrowserViewModel.clearPending()
            currentViewHolder = itemViewHolder
            selectedItem = item

            Log.e(TAG, "onItemSelected: item=$item")

            item?.let {
                Log.e(TAG, "onItemSelected: it=$item")

                // Type codes: 0 for menu, 1 for either live-channel model, 2 for VOD, 3 for
                // series. Other types leave the position unchanged.
                when (item) {
                    is MenuModel->{
                        mBrowserViewModel.setPosition(0)
                    }
                    is LiveChannelWithEpgModel, is LiveChannelModel->{
                        mBrowserViewModel.setPosition(1)
                    }
                    is VodModel->{
                        mBrowserViewModel.setPosition(2)
                    }
                    is SeriesModel->{
                        mBrowserViewModel.setPosition(3)
                    }
                }

                // Rows are assumed to be ListRows backed by ArrayObjectAdapter; any other row type
                // throws ClassCastException here.
                val listRow = row as ListRow
                val adapter = listRow.adapter as ArrayObjectAdapter

                // Pairs a one-based item index with the row's size. For example, the third of ten
                // items gives (3, 10). An item that is not found gives index -1, so the pair
                // becomes (0, size).
                val parentPosition =
                    Pair(adapter.indexOf(it) + 1, adapter.size())

                val childPosition =
                    adapter.indexOf(it) + 1

                selectedTabIndex = childPosition

                mBrowserViewModel.setRowPosition(parentPosition)

                // Subtracting 1 turns the one-based index back into the zero-based adapter
                // position of the selected card.
                val itemHolder: RecyclerView.ViewHolder? =
                    (rowViewHolder.view as ListRowView).gridView
                        .findViewHolderForAdapterPosition(parentPosition.first - 1)

                // Stops RecyclerView from recycling the selected card's holder while it is in use.
                itemHolder?.setIsRecyclable(false)

                if (listRow.headerItem != null) {
                    if (listRow.headerItem.name != null) {

                        val headerName = listRow.headerItem.name
                        val position = mRowsAdapter.indexOfRow(headerName)

                        // The row index is looked up by header name, so two rows with the same
                        // name resolve to whichever one indexOfRow returns.
                        itemPosition = Pair(position, mRowsAdapter.getDataPosition(item, row))
                    }
                }
                Log.e(TAG, "onItemSelected:   check +=$item" )
                mBrowserViewModel.setSelectedObject(item)
            }

        }
    }

    /**
     * Builds the menu selection dialog with a vertical RecyclerView and stores it in the dialog
     * field. MenuLoadTask gets an empty list together with the recycler, context and this fragment
     * to fill them.
     */
    fun showMenuDialog(context: Context) {
        dialog = Dialog(context, R.style.ThemeDialog)
        dialog.setContentView(R.layout.dialog_menu_selection)

        val rvCategories = dialog.findViewById<RecyclerView>(R.id.recycler_sf)

        rvCategories.layoutManager = LinearLayoutManager(context)
        val list: java.util.ArrayList<MenuModel> = java.util.ArrayList()

        val loadTask = MenuLoadTask(list, context, rvCategories, this)
        loadTask.execute()
    }

    fun checkNotifications() {}

    /**
     * Compares the view model's current tab type with the shows tab; onResume and the position
     * observer use it to decide what to do.
     */
    fun isShowsTab(): Boolean {
        return mBrowserViewModel.getCurrentTabType() == BrowseTab.SHOWS.type
    }

}
