/*
 * Shows a Leanback rows screen inside DashBoardActivity, with menu tiles, live channels, movies
 * and series laid out as horizontal rows built from HomeContentGroup lists. BrowserViewModel
 * supplies the data. setupObservers turns each LiveData emission into ListRow objects through
 * makeRowWithHeader, which picks an item presenter from the type of the row's first item.
 * loadContentHome puts the rows into a new HomeRowsAdapter and attaches it at the end of a
 * TransitionAnimator transition. Selection events stop any running preview and record the focused
 * item and view holder, which selectionRunnable uses to start a live channel preview. Click events
 * send each item type to playback, a detail screen, a category picker or a menu action.
 * onActivityCreated must run before anything else, because the context, connection, view model and
 * animator are lateinit fields that every other path reads.
 */
package com.zalnotec.androidx.videoplayer.fragments.netflix

import adapters.HomeRowsAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.PageRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zalnotec.androidx.videoplayer.MyApplication
import com.zalnotec.androidx.videoplayer.activities.CategoryListActivity
import com.zalnotec.androidx.videoplayer.activities.DashBoardActivity
import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity
import com.zalnotec.androidx.videoplayer.activities.LiveTVActivity
import com.zalnotec.androidx.videoplayer.activities.MultiScreenActivity
import com.zalnotec.androidx.videoplayer.activities.NetflixMovieSeriesDetailActivity
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity
import com.zalnotec.androidx.videoplayer.activities.UniversalSearchHistoryLiveActivity
import com.zalnotec.androidx.videoplayer.animations.TransitionAnimator
import com.zalnotec.androidx.videoplayer.fragments.l19.CodeModeLoadTask
import com.zalnotec.androidx.videoplayer.fragments.l19.CategoryAddFragment
import com.zalnotec.androidx.videoplayer.fragments.l19.MenuAddRemoveFragment
import com.zalnotec.androidx.videoplayer.fragments.l19.MenuLoadTask
import com.zalnotec.androidx.videoplayer.fragments.l19.PlaylistLoadTask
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
import com.zalnotec.androidx.videoplayer.views.ChannelCardView
import com.megatvplussmartv.main.purple.R
import com.zalnotec.androidx.videoplayer.animations.AnimatorProvider
import common.PlayerPrefKeys
import common.BrowseTab
import common.MediaType
import common.ViewModelFactory
import network.NetworkStatus
import helpers.DateFormatHelper
import helpers.DialogHelper
import presenters.HomeContentPresenter
import presenters.LiveChannelPresenter
import presenters.GridItemPresenter
import presenters.MenuPresenter
import presenters.NetflixRowPresenter
import presenters.RowItemPresenter
import presenters.CardRowPresenter

/**
 * Registers itself as the listener for the menu, row, grid, channel and card presenters. Leanback
 * clicks and selections are routed through the inner ItemClickListener and ItemSelectedListener,
 * which are installed by setupNotifications.
 */
class NetflixBrowseRow : RowsSupportFragment(), MenuPresenter.Listener, RowItemPresenter.Listener,
    GridItemPresenter.Listener, LiveChannelPresenter.Listener,
    HomeContentPresenter.Listener {
    var isBusy: Boolean = false
    /**
     * Read by onLoadedTransition. While false, the new rows are scrolled to visibleRange. When
     * true, and selectedRange holds no -1, the previously selected row and item are restored
     * instead.
     */
    private var shouldRestoreSelection: Boolean = false
    /**
     * Assigned in onActivityCreated from requireActivity(). Click handling and the recording
     * plugin read it, and any read before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: DashBoardActivity
    var selectedItem: Any? = null
    private var rowIndex: Int = 0
    private lateinit var remoteConfigModel: RemoteConfigModel
    /**
     * The item last reported by ItemSelectedListener. It is null when focus moved to a spot with
     * no item. selectionRunnable checks its runtime type to choose a preview path.
     */
    var focusedItem: Any? = null
    lateinit var dialog: Dialog
    var lastSelectedItem: Any? = null
    /**
     * The card whose preview was last started. ItemSelectedListener calls stopPreview on it at the
     * start of every new selection, so at most the most recent card keeps playing.
     */
    var channelCardView: ChannelCardView? = null
    lateinit var animator: TransitionAnimator
    private lateinit var mBrowserViewModel: BrowserViewModel
    /**
     * Always replaced together with focusedItem, so the runnable pairs a view with the item it
     * shows.
     */
    var selectedViewHolder: Presenter.ViewHolder? = null
    /**
     * Built anew by loadContentHome. The single-row observers call replace on it and
     * setRowsFromGroups calls addRows, so a homeContent or homeContentRefresh emission has to have
     * built it first.
     */
    private lateinit var mRowsAdapter: HomeRowsAdapter
    var contentLoader: PageRow? = null
    lateinit var connectionInfoModel: ConnectionInfoModel
    /**
     * Row-level presenter handed to every new HomeRowsAdapter. loadContentHome calls prepare() on it
     * before each rebuild.
     */
    var presenter: CardRowPresenter = NetflixRowPresenter()
    /**
     * Invoked once from onActivityCreated. The default lambda only reads verticalGridView.
     */
    var refreshAction: () -> Unit = { verticalGridView }
    /**
     * Pair of row index and item index applied when selection is not being restored. It starts at
     * (0, 0), so a first load selects row 0, item 0.
     */
    private var visibleRange = 0 to 0
    /**
     * Pair of row index (looked up by header name) and item index, recorded on each selection. A
     * -1 in either half means nothing is recorded, and onLoadedTransition then skips the restore.
     */
    private var selectedRange = -1 to -1
    /**
     * When it equals "RECENTLY VIEWED" or "Recently Viewed", applyScrollRange ignores the
     * requested item index and selects item 0.
     */
    var categoryTitle: String = ""
    private val columnCount: Int = 5
    var isEnabled: Boolean = true
    var isFocusable: Boolean = true
    private var homeGroups: ArrayList<HomeContentGroup> = ArrayList()
    private var itemList: ArrayList<Any> = ArrayList()
    private var rowTitles: ArrayList<String> = ArrayList()
    private var pendingItems: ArrayList<Any> = ArrayList()
    private var pendingTitles: ArrayList<String> = ArrayList()
    /**
     * Rows last built by loadContentHome or setRowsFromGroups. resetState clears it.
     */
    private var listRows: ArrayList<ListRow> = ArrayList()

    private var pageSize: Int = 9
    private var currentPage: Int = 1
    /**
     * One-based position of the selected item within its row: the third item of a row gives 3.
     * resetState returns it and currentPage to 1.
     */
    private var selectedIndex: Int = 1
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread alongside the
     * selection callbacks.
     */
    var handler: Handler = Handler(Looper.getMainLooper())

    // Starts the channel preview for the last selected live channel card
    var selectionRunnable: Runnable = Runnable {
        // Copied into a local once so that the null check and the later reads all see the same
        // holder.
        val holder = selectedViewHolder
        if (holder != null) {
            Log.e(LOG_TAG, "onItemSelected:  in runnable check +=" + holder.view)
            // Only a ChannelCardView showing a channel with a non-null stream id gets a preview.
            if (holder.view is ChannelCardView && focusedItem is LiveChannelWithEpgModel
                && (focusedItem as LiveChannelWithEpgModel).liveTVModel.getStream_id() != null
            ) {
                channelCardView = holder.view as ChannelCardView
                val streamId = (focusedItem as LiveChannelWithEpgModel).liveTVModel.getStream_id()
                // A stream id that already contains "http" is used as the full URL. Otherwise
                // DateFormatHelper.makeStreamUrl builds one from the activity's connection, the
                // "live" type, the "ts" extension and the channel's TS and M3U8 links. The `!!`
                // throws inside the runnable if that call returns null.
                val streamUrl = if (streamId.contains("http")) {
                    (focusedItem as LiveChannelWithEpgModel).liveTVModel.getStream_id()!!
                } else {
                    DateFormatHelper.makeStreamUrl(
                        requireContext(),
                        (requireActivity() as DashBoardActivity).connectionInfoModel,
                        "live",
                        (focusedItem as LiveChannelWithEpgModel).liveTVModel.getStream_id(),
                        "ts",
                        (focusedItem as LiveChannelWithEpgModel).liveTVModel.getLinkTS(),
                        (focusedItem as LiveChannelWithEpgModel).liveTVModel.getLinkM3u8()
                    )!!
                }
                channelCardView?.startPreview(Uri.parse(streamUrl))
                // Returning here keeps the LiveChannelModel branch below from running for the same
                // selection.
                return@Runnable
            }
            // Same preview path for channels that arrive as plain LiveChannelModel instead of the
            // EPG wrapper.
            if (holder.view is ChannelCardView && focusedItem is LiveChannelModel
                && (focusedItem as LiveChannelModel).getStream_id() != null
            ) {
                channelCardView = holder.view as ChannelCardView
                val streamId = (focusedItem as LiveChannelModel).getStream_id()
                val streamUrl = if (streamId.contains("http")) {
                    (focusedItem as LiveChannelModel).getStream_id()!!
                } else {
                    DateFormatHelper.makeStreamUrl(
                        requireContext(),
                        (requireActivity() as DashBoardActivity).connectionInfoModel,
                        "live",
                        (focusedItem as LiveChannelModel).getStream_id(),
                        "ts",
                        (focusedItem as LiveChannelModel).getLinkTS(),
                        (focusedItem as LiveChannelModel).getLinkM3u8()
                    )!!
                }
                channelCardView?.startPreview(Uri.parse(streamUrl))
            }
        }
    }

    companion object {
        const val LOG_TAG = "BrowseRowNewFragment"
        /**
         * Length in milliseconds of the transition that onLoadedTransition asks the animator to
         * run before new rows are attached.
         */
        const val ANIMATION_DURATION = 400L
    }

    private fun onEmptyEvent(it: Any) {

    }

    /**
     * Picks the item presenter from the first item only. A row starting with a MenuModel gets
     * MenuPresenter. A row starting with either channel model gets LiveChannelPresenter. Anything else
     * gets HomeContentPresenter, including an empty list, where firstItem is null. A mixed row is
     * therefore drawn entirely with the first item's presenter. Every presenter receives this
     * fragment as its listener, the enabled and focusable flags, the vertical grid, and the
     * selected browse type as a string.
     */
    private fun makeRowWithHeader(items: List<Any>, title: String): ListRow {
        val firstItem = items.firstOrNull()
        Log.e(LOG_TAG, "makeRowWithHeader: items[0]  ->" + firstItem?.javaClass.toString())
        val adapter: ArrayObjectAdapter = if (firstItem is MenuModel) {
            ArrayObjectAdapter(
                MenuPresenter(
                    this,
                    isEnabled,
                    verticalGridView,
                    mBrowserViewModel.selectedType.value.toString(),
                    isFocusable
                )
            )
        } else if (firstItem is LiveChannelWithEpgModel || firstItem is LiveChannelModel) {
            ArrayObjectAdapter(
                LiveChannelPresenter(
                    this,
                    isEnabled,
                    verticalGridView,
                    mBrowserViewModel.selectedType.value.toString(),
                    isFocusable
                )
            )
        } else {
            ArrayObjectAdapter(
                HomeContentPresenter(
                    this,
                    isEnabled,
                    verticalGridView,
                    mBrowserViewModel.selectedType.value.toString(),
                    isFocusable,
                    null
                )
            )
        }
        // Inserts at index 0 of a fresh adapter, so the items keep the order of the incoming list.
        adapter.addAll(0, items)
        val header = HeaderItem(title)
        // The header name matters beyond display: ItemSelectedListener passes it to
        // mRowsAdapter.indexOfHeader to find the selected row's index.
        return ListRow(header, adapter)
    }

    /**
     * The order of setup matters. mContext and connectionInfoModel are read by the click handlers,
     * and mBrowserViewModel must exist before setupObservers subscribes. Because the view model is
     * obtained from ViewModelProvider with the activity as owner, it is shared with anything else
     * scoped to DashBoardActivity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mContext = requireActivity() as DashBoardActivity
        connectionInfoModel = mContext.connectionInfoModel
        remoteConfigModel = MyApplication.getRemoteConfig()
        refreshState()
        setupNotifications()
        mBrowserViewModel = activity?.let {
            ViewModelProvider(
                it,
                ViewModelFactory.getInstance(it)
            )[BrowserViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        refreshAction()
        setupObservers()
        animator = AnimatorProvider.getAnimator()
        // Passing true registers the animator recursively, so it also receives lifecycle callbacks
        // for fragments nested under this manager.
        activity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(animator, true)
    }

    private fun setupNotifications() {
        // Replaces RowsSupportFragment's selection and click listeners. Every focus move and click
        // in any row goes through these two inner classes.
        onItemViewSelectedListener = ItemSelectedListener()
        onItemViewClickedListener = ItemClickListener()
    }

    /**
     * Dispatches on the runtime type of the clicked item. MenuModel tiles are routed by their menu
     * constant. Channels start playback. Movies and series open details. A tile named "+" opens
     * category selection. Types not listed are ignored.
     */
    inner class ItemClickListener : OnItemViewClickedListener {
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder,
            item: Any,
            rowViewHolder: RowPresenter.ViewHolder,
            row: Row
        ) {
            Log.e(LOG_TAG, "onItemClicked: $item")
            when (item) {
                is MenuModel -> {
                    when (item.getMenuConstant()) {
                        7 -> {
                            // Menu constant 7 shows a rewarded-ad dialog only when all four
                            // conditions hold: the user is not subscribed, a rewarded ad exists,
                            // in-app subscription status is on, and the ad is ready. Failing any
                            // of these, the VPN settings screen opens if remote config turns VPN
                            // on, and otherwise a no-permission toast appears.
                            if (!remoteConfigModel.isIs_subscribed() &&
                                mContext.rewardedAd != null &&
                                mContext.subscriptionModel.getSub_in_app_status() &&
                                DateFormatHelper.isRewardedAdReady(mContext.rewardedAd)
                            ) {
                                DateFormatHelper.showRewardedDialog(
                                    mContext,
                                    mContext.getString(R.string.str_rewarded_unlock_vpn_header),
                                    mContext.getString(R.string.str_rewarded_unlock_vpn_text),
                                    mContext.rewardedAd
                                )
                            } else {
                                if (remoteConfigModel != null &&
                                    remoteConfigModel.isIs_vpn_on()
                                ) {
                                    val vpnIntent = Intent(
                                        mContext,
                                        SettingsFragmentActivity::class.java
                                    )
                                    vpnIntent.putExtra(
                                        "connectionInfoModel", connectionInfoModel
                                    )
                                    // The request name and req_tag travel together as extras for
                                    // SettingsFragmentActivity to read.
                                    vpnIntent.putExtra(
                                        "req_name",
                                        PlayerPrefKeys.REQ_VPN
                                    )
                                    vpnIntent.putExtra("req_tag", SettingsFragmentActivity.REQ_VPN)
                                    mContext.startActivity(vpnIntent)
                                } else {
                                    // VPN is not allowed
                                    Toast.makeText(
                                        mContext,
                                        mContext.getResources()
                                            .getString(R.string.no_permission), Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }

                        // Constant 10 hands settings navigation to UtilMethods.openSettings with
                        // the remote config and the current connection.
                        10 -> {
                            UtilMethods.openSettings(
                                remoteConfigModel,
                                mContext,
                                connectionInfoModel
                            )
                        }

                        // Constants 8 and 9 open the same activity and differ only in the
                        // media_type extra: "universal_history" for 8 and "universal_favourite"
                        // for 9.
                        8 -> {
                            val searchHistoryIntent = Intent(
                                mContext,
                                UniversalSearchHistoryLiveActivity::class.java
                            )
                            searchHistoryIntent.putExtra(
                                "connectionInfoModel",
                                connectionInfoModel
                            )
                            searchHistoryIntent.putExtra(
                                "media_type",
                                "universal_history"
                            )
                            mContext.startActivity(
                                searchHistoryIntent
                            )
                        }

                        9 -> {
                            val searchHistoryIntent = Intent(
                                mContext,
                                UniversalSearchHistoryLiveActivity::class.java
                            )
                            searchHistoryIntent.putExtra(
                                "connectionInfoModel",
                                connectionInfoModel
                            )
                            searchHistoryIntent.putExtra(
                                "media_type",
                                "universal_favourite"
                            )
                            mContext.startActivity(
                                searchHistoryIntent
                            )
                        }

                        // Constant 3 opens CategoryListActivity with media_type "epg". Constant 11
                        // opens the same screen with "catch_up", but only when
                        // UtilMethods.isCatchUpEnabled accepts the remote config.
                        3 -> {
                            val epgIntent = Intent(
                                mContext,
                                CategoryListActivity::class.java
                            )
                            epgIntent.putExtra(
                                "connectionInfoModel",
                                connectionInfoModel
                            )
                            epgIntent.putExtra("media_type", "epg")
                            mContext.startActivity(
                                epgIntent
                            )
                        }

                        11 -> {
                            if (UtilMethods.isCatchUpEnabled(remoteConfigModel)) {
                                val catchupIntent = Intent(
                                    mContext,
                                    CategoryListActivity::class.java
                                )
                                catchupIntent.putExtra(
                                    "connectionInfoModel",
                                    connectionInfoModel
                                )
                                catchupIntent.putExtra(
                                    "media_type",
                                    "catch_up"
                                )
                                mContext.startActivity(
                                    catchupIntent
                                )
                            } else {
                                Toast.makeText(
                                    mContext,
                                    mContext.getResources()
                                        .getString(R.string.no_permission), Toast.LENGTH_LONG
                                ).show()
                            }
                        }


                        // Constants 2, 4 and 5 pass the stream type strings "live", "movie" and
                        // "series" on to UtilMethods.openMediaCategories.
                        2 -> openContentList("live")
                        4 -> openContentList("movie")
                        5 -> openContentList("series")
                        // Constant 1 reuses the search/history activity with media_type
                        // "universal_search".
                        1 -> {
                            val universalSearchIntent =
                                Intent(
                                    mContext,
                                    UniversalSearchHistoryLiveActivity::class.java
                                ).apply {
                                    putExtra("connectionInfoModel", connectionInfoModel)
                                    putExtra("media_type", "universal_search")
                                }

                            mContext.startActivity(universalSearchIntent)
                        }

                        13 -> {
                            val multiScreenIntent = Intent(
                                mContext,
                                MultiScreenActivity::class.java
                            )
                            multiScreenIntent.putExtra(
                                "connectionInfoModel",
                                connectionInfoModel
                            )
                            mContext.startActivity(
                                multiScreenIntent
                            )

                        }


                        // Constant 12 first logs every share-capable activity, then opens the
                        // recording plugin, or the settings screen for it when the plugin package
                        // is not installed.
                        12 -> {
                            logShareActivities()
                            openRecordingPlugin()
                        }

                        // MENU_EDIT (101) opens MenuAddRemoveFragment as a frameless dialog on the
                        // activity's fragment manager. Any other constant does nothing.
                        BrowserViewModel.MENU_EDIT -> {
                            val fragment: DialogFragment = MenuAddRemoveFragment()
                            fragment.setStyle(
                                DialogFragment.STYLE_NO_FRAME,
                                R.style.You_Dialog
                            )
                            fragment.show(
                                requireActivity().getSupportFragmentManager(),
                                "MenuAddRemoveFragment"
                            )
                        }

                        else -> {}
                    }
                }

                is LiveChannelWithEpgModel -> {
                    // A channel named "+" is a placeholder tile. Clicking it opens live category
                    // selection with MediaType.CHANNEL instead of playback.
                    if (item.liveTVModel.getName() == "+") {
                        val dashboardActivity = requireActivity() as DashBoardActivity
                        openCategory(
                            dashboardActivity,
                            dashboardActivity.connectionInfoModel,
                            "live",
                            MediaType.CHANNEL
                        )
                    } else {
                        // Otherwise LiveTVActivity opens in "live_fullscreen" mode. It receives
                        // the channel as a Parcelable extra and the channel's category name as the
                        // selected group.
                        val liveIntent = Intent(
                            mContext,
                            LiveTVActivity::class.java
                        )
                        liveIntent.putExtra("media_type", "live_fullscreen")
                        val dashboardActivity = requireActivity() as DashBoardActivity
                        liveIntent.putExtra("connectionInfoModel", dashboardActivity.connectionInfoModel)
                        liveIntent.putExtra("currentPlayingChannel", item)
                        liveIntent.putExtra(
                            "currentlySelectedGroupName",
                            item.liveTVModel.getCategory_name()
                        )
                        mContext.startActivity(
                            liveIntent
                        )
                    }
                }

                is LiveChannelModel -> {

                    // Same handling as above, for channels delivered without EPG data.
                    if (item.getName() == "+") {

                        val dashboardActivity = requireActivity() as DashBoardActivity
                        openCategory(
                            dashboardActivity,
                            dashboardActivity.connectionInfoModel,
                            "live",
                            MediaType.CHANNEL
                        )

                    } else {
                        val liveIntent = Intent(
                            mContext,
                            LiveTVActivity::class.java
                        )
                        liveIntent.putExtra("media_type", "live_fullscreen")
                        val dashboardActivity = requireActivity() as DashBoardActivity
                        liveIntent.putExtra("connectionInfoModel", dashboardActivity.connectionInfoModel)
                        liveIntent.putExtra("currentPlayingChannel", item)
                        liveIntent.putExtra("currentlySelectedGroupName", item.getCategory_name())
                        mContext.startActivity(
                            liveIntent
                        )
                    }

                }

                is VodModel -> {
                    Log.e(LOG_TAG, "onItemClicked: name  VodModel=" + item.getName())

                    // A "+" movie tile opens movie category selection with MediaType.VOD. Any
                    // other movie goes through openItemDetails, which applies the credential and
                    // parental-control checks.
                    if (item.getName() == "+") {
                        val dashboardActivity = requireActivity() as DashBoardActivity
                        openCategory(
                            dashboardActivity,
                            dashboardActivity.connectionInfoModel,
                            "movie",
                            MediaType.VOD
                        )
                    } else {
                        openItemDetails(
                            requireContext(),
                            (requireActivity() as DashBoardActivity).connectionInfoModel,
                            item
                        )
                    }
                }

                is SeriesModel -> {
                    Log.e(LOG_TAG, "onItemClicked: name  SeriesModel=" + item.getName())
                    // A "+" series tile opens series category selection with MediaType.SHOW. Other
                    // series go through openItemDetails.
                    if (item.getName() == "+") {
                        val dashboardActivity = requireActivity() as DashBoardActivity
                        openCategory(
                            dashboardActivity,
                            dashboardActivity.connectionInfoModel,
                            "series",
                            MediaType.SHOW
                        )
                    } else {
                        openItemDetails(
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
     * Runs on every focus move. It stops the running preview, clears the view model's selection,
     * stores the holder and item for selectionRunnable, and then reports the row type, the item
     * position and the item itself to the view model.
     */
    inner class ItemSelectedListener : OnItemViewSelectedListener {
        @SuppressLint("RestrictedApi")
        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder,
            row: Row
        ) {
            if (channelCardView != null) {
                channelCardView?.stopPreview()
            }
            mBrowserViewModel.resetSelection()
            selectedViewHolder = itemViewHolder
            focusedItem = item
            Log.e(LOG_TAG, "onItemSelected: item=$item")
            item?.let {
                Log.e(LOG_TAG, "onItemSelected: it=$item")
                // Row type codes sent to the view model: 0 for menu, 1 for either channel model, 2
                // for movies, 3 for series. Other item types leave the previous code in place.
                when (item) {
                    is MenuModel -> mBrowserViewModel.setSelectedRowType(0)
                    is LiveChannelWithEpgModel, is LiveChannelModel -> mBrowserViewModel.setSelectedRowType(1)
                    is VodModel -> mBrowserViewModel.setSelectedRowType(2)
                    is SeriesModel -> mBrowserViewModel.setSelectedRowType(3)
                }

                val listRow = row as ListRow
                // Pair of one-based position and row size. The fourth of ten items gives (4, 10).
                // An item missing from the adapter gives indexOf -1, so the first value becomes 0.
                val positionInRow = (listRow.adapter as ArrayObjectAdapter).let { adapter ->
                    Pair(
                        adapter.indexOf(
                            item
                        ) + 1,
                        adapter.size()
                    )
                }

                selectedIndex =
                    (listRow.adapter as ArrayObjectAdapter).indexOf(item) + 1


                mBrowserViewModel.updateItemPosition(positionInRow)
                val gridView =
                    (rowViewHolder.view as ListRowView).gridView
                // positionInRow.first is the zero-based index plus one, so the selected item's holder
                // is at adapter position positionInRow.first - 1. Nothing happens if that position
                // has no bound holder.
                gridView.findViewHolderForAdapterPosition(positionInRow.first - 1)
                    ?.setIsRecyclable(false)

                // Records the selected row by header name and the item within it, giving the pair
                // onLoadedTransition can restore after a reload. Rows whose header has no name
                // leave selectedRange unchanged.
                listRow.headerItem?.name?.let { header ->
                    val adapter = mRowsAdapter
                    val rowPosition = adapter.indexOfHeader(header)
                    val itemPosition = adapter.indexOfItem(item, row)
                    selectedRange = Pair(rowPosition, itemPosition)
                }

                Log.e(LOG_TAG, "onItemSelected:   check +=$item")
                // Called last, so anything the view model does with the selection sees the row
                // type and position that were just updated.
                mBrowserViewModel.selectItem(item)
            }
        }
    }

    private fun hasItems(): Boolean = ArrayList<Any>().isNotEmpty()

    private fun onPageChanged(newPage: Int) {
    }

    private fun isCategoryEmpty(): Boolean = ArrayList<Any>().isNotEmpty()

    private fun onIndexChanged(index: Int?) {
    }


    /**
     * Null or empty content yields no rows at all. Otherwise empty groups are dropped, and if
     * every group was empty a single "No data found" row with an empty HomeContentPresenter adapter
     * stands in. For example, three groups with one empty gives two rows. The offline path passes
     * emptyList(), so it shows zero rows rather than the placeholder.
     */
    private fun loadContentHome(content: List<HomeContentGroup>?) {

        Log.e(LOG_TAG, "loadContentHome:called ")

        listRows = if (content.isNullOrEmpty()) {
            ArrayList()
        } else {
            content.filter { it.isNotEmpty() }.mapTo(ArrayList()) { toRow(it) }
                .takeIf { it.isNotEmpty() }
                ?: arrayListOf(makeRowWithHeader(emptyList(), "No data found"))
        }

        Log.e(LOG_TAG, "loadContentHome: grid -> ${listRows.size}")

        // A new HomeRowsAdapter is made on every load. The fragment keeps showing its previous adapter
        // until onLoadedTransition's callback assigns this one.
        presenter.prepare()
        mRowsAdapter = HomeRowsAdapter(presenter)
        mRowsAdapter.setRows(listRows)

        mBrowserViewModel.resetSelection()

        onLoadedTransition()
    }


    private fun isShowsSelected(): Boolean {
        // True only when the view model's selected browse type is BrowseTab.SHOWS. A missing
        // value counts as not selected.
        return mBrowserViewModel.selectedType.value == BrowseTab.SHOWS
    }


    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the fragment's view is
     * destroyed. Full loads check connectivity first and treat offline as empty content. The
     * row-specific observers replace rows 0, 1 and 2 using only the first group of each emission,
     * so an empty emission throws IndexOutOfBoundsException.
     */
    private fun setupObservers() {
        mBrowserViewModel.homeContent.observe(viewLifecycleOwner) { groups ->
            val isConnected = context?.let { NetworkStatus.isConnected(it) } == true
            mBrowserViewModel.resetSelection()
            if (isConnected) {
                loadContentHome(groups)
            } else {
                loadContentHome(emptyList())
            }
        }
        mBrowserViewModel.firstRowContent.observe(viewLifecycleOwner) { groups ->
            mRowsAdapter.replace(0, makeRowWithHeader(groups[0].payLoad, groups[0].name))
        }
        mBrowserViewModel.firstRowRefresh.observe(viewLifecycleOwner) { groups ->
            context?.let { NetworkStatus.isConnected(it) }
            mBrowserViewModel.resetSelection()
            mRowsAdapter.replace(0, makeRowWithHeader(groups[0].payLoad, groups[0].name))
        }
        mBrowserViewModel.secondRowContent.observe(viewLifecycleOwner) { groups ->
            mRowsAdapter.replace(1, makeRowWithHeader(groups[0].payLoad, groups[0].name))
        }
        mBrowserViewModel.thirdRowContent.observe(viewLifecycleOwner) { groups ->
            mRowsAdapter.replace(2, makeRowWithHeader(groups[0].payLoad, groups[0].name))
        }
        mBrowserViewModel.homeContentRefresh.observe(viewLifecycleOwner) { groups ->
            val isConnected = context?.let { NetworkStatus.isConnected(it) } == true
            mBrowserViewModel.resetSelection()
            if (isConnected) {
                loadContentHome(groups)
            } else {
                loadContentHome(emptyList())
            }
        }
        // Extra groups are appended below the existing rows rather than replacing them.
        mBrowserViewModel.extraRowsContent.observe(viewLifecycleOwner) { groups ->
            setRowsFromGroups(groups)
        }
        // Acts only when row 0 currently has a bound view holder. Its horizontal grid is then
        // scrolled to item 0, selects it and takes focus.
        mBrowserViewModel.focusFirstRow.observe(viewLifecycleOwner) { focus ->
            if (focus) {
                val gridView = verticalGridView
                if (gridView != null && gridView.findViewHolderForAdapterPosition(0) != null) {
                    val rowView = getRowViewHolder(0).view as ListRowView
                    val horizontalGridView = rowView.gridView
                    horizontalGridView.scrollToPosition(0)
                    horizontalGridView.setSelectedPosition(0, null)
                    horizontalGridView.requestFocus()
                }
            }
        }
        // When the current type matches BrowseTab.HOME's type, scrolls smoothly back to row 0 and
        // selects its first item.
        mBrowserViewModel.homeSelected.observe(viewLifecycleOwner) {
            mBrowserViewModel.resetSelection()

            if (mBrowserViewModel.currentType == BrowseTab.HOME.type) {
                val task = ListRowPresenter.SelectItemViewHolderTask(0)
                task.setSmoothScroll(true)
                setSelectedPosition(0, false, task)
            }
        }
        mBrowserViewModel.seriesIndex.observe(viewLifecycleOwner) { index ->
            if (index != null && isShowsSelected()) {
                onIndexChanged(index)
            }
        }
    }

    /**
     * Unlike loadContentHome, empty groups still become rows here. An empty group list becomes one
     * "No Data Available" row. listRows is overwritten with only these new rows, and after 500 ms
     * on the main looper they are appended after the rows already in mRowsAdapter. The adapter is
     * then reassigned so the fragment shows the extended list.
     */
    private fun setRowsFromGroups(groups: List<HomeContentGroup>) {
        val rows = ArrayList<ListRow>()
        for (group in groups) {
            rows.add(toRow(group))
        }
        listRows = if (rows.isEmpty()) {
            arrayListOf(makeRowWithHeader(emptyList(), "No Data Available"))
        } else {
            rows
        }
        Handler(Looper.getMainLooper()).postDelayed({
            val size = mRowsAdapter.size()
            mRowsAdapter.addRows(listRows, size)
            adapter = mRowsAdapter
        }, 500L)
    }

    /**
     * Returns the pagination, category and scroll bookkeeping to their starting values.
     * selectedRange goes back to (-1, -1), the value onLoadedTransition treats as nothing to
     * restore.
     */
    private fun resetState() {
        rowTitles.clear()
        pendingTitles.clear()
        listRows.clear()

        // Reset pagination
        currentPage = 1
        selectedIndex = 1

        // Reset category
        categoryTitle = ""
        rowIndex = 0

        visibleRange = Pair(0, 0)

        selectedRange = Pair(-1, -1)
    }


    /**
     * The new adapter is attached only inside onLoadComplete, which the animator receives along
     * with the fragment's view and the 400 ms duration. After attaching, either visibleRange is
     * applied, or, when restoring, the saved (row, item) pair: a saved (2, 5) selects item 5 of
     * row 2.
     */
    private fun onLoadedTransition() {
        val onLoadComplete: () -> Unit = {
            adapter = mRowsAdapter

            if (!shouldRestoreSelection) {
                val (rowIndex, itemIndex) = visibleRange
                applyScrollRange(rowIndex, itemIndex)
            }

            // Restore the previously selected row and item
            if (selectedRange.first != -1 && selectedRange.second != -1 && shouldRestoreSelection) {
                val (rowPosition, itemPosition) = selectedRange
                applyScrollRange(rowPosition, itemPosition)
            }
        }

        animator.startTransition(
            view, onLoadComplete, ANIMATION_DURATION
        )
    }

    /**
     * Builds the menu dialog from dialog_menu_selection with a vertical list. The empty menu list,
     * the RecyclerView and this fragment are handed to MenuLoadTask, which fills them in.
     */
    private fun showMenuDialog(context: Context) {
        dialog = Dialog(context, R.style.ThemeDialog)
        dialog.setContentView(R.layout.dialog_menu_selection)

        val menuRecyclerView: RecyclerView =
            (dialog.findViewById<View>(R.id.recycler_sf)) as RecyclerView
        menuRecyclerView.setLayoutManager(LinearLayoutManager(context))

        val menuList = ArrayList<MenuModel>()

        MenuLoadTask(menuList,
            context, menuRecyclerView,
            this).execute()
    }

    private fun logShareActivities() {
        val pm = mContext.getPackageManager()
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setType("*/*")
        val resInfo = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfo) {
            Log.e("ChannelPreviewFragment", "checkplugin: activities:" + resolveInfo.activityInfo.packageName)
            Log.e("ChannelPreviewFragment", "checkplugin: activityInfo:" + resolveInfo.activityInfo.name)
        }
    }

    /**
     * When the package named by PlayerPrefKeys.PKGFORRECORDING is not installed,
     * SettingsFragmentActivity opens with the recording-plugin request and tag 12. Otherwise an
     * explicit ACTION_SEND intent is built for each share-capable activity whose package name
     * contains that constant, compared case-sensitively because ignoreCase is false.
     */
    private fun openRecordingPlugin() {
        Log.e(
            "ChannelPreviewFragment",
            "openRecordingpluginwithlist: called"
        )
        if (!DateFormatHelper.isPackageInstalled(
                mContext,
                PlayerPrefKeys.PKGFORRECORDING
            )
        ) {
            val settingsIntent = Intent(
                mContext,
                SettingsFragmentActivity::class.java
            )
            settingsIntent.putExtra(
                "req_name",
                PlayerPrefKeys.REQ_RECORDING_PLUGIN
            )
            settingsIntent.putExtra("req_tag", SettingsFragmentActivity.REQ_RECORDING_PLUGIN)
            settingsIntent.putExtra(
                "reqfor",
                "Recording Plugin"
            )
            settingsIntent.putExtra(
                "connectionInfoModel",
                connectionInfoModel
            )
            mContext.startActivity(
                settingsIntent
            )
        } else {
            val targetShareIntents: MutableList<Intent> = ArrayList()
            val pm = mContext.getPackageManager()
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setType("*/*")
            val resInfo = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfo) {
                val packageName = resolveInfo.activityInfo.packageName
                Log.e("ChannelPreviewFragment", "Package Name:$packageName")
                if (packageName.contains(
                        PlayerPrefKeys.PKGFORRECORDING,
                        false
                    )
                ) {
                    Log.e(
                        "ChannelPreviewFragment",
                        "openRecordingpluginwithlist: app found"
                    )
                    val intent = Intent()
                    intent.setComponent(
                        ComponentName(
                            packageName,
                            resolveInfo.activityInfo.name
                        )
                    )
                    intent.setAction(Intent.ACTION_SEND)
                    intent.setType("*/*")

                    // The app's theme colours are read from resources and serialised with Gson.
                    // The remote config is serialised the same way, and both go into the
                    // "showrecordinglist" bundle as JSON strings, which can cross to the other
                    // app's process.
                    val colorModel =
                        ColorModel()
                    colorModel.setUnselected_btn_color(
                        mContext.getResources()
                            .getColor(R.color.unselected_btn_color)
                    )
                    colorModel.setUnselected_categoryList(
                        mContext.getResources()
                            .getColor(R.color.unselected_categoryList)
                    )
                    colorModel.setSelected_color(
                        mContext.getResources()
                            .getColor(R.color.selected_color)
                    )
                    colorModel.setFocused_selected_color(
                        mContext.getResources()
                            .getColor(R.color.focused_selected_color)
                    )
                    colorModel.setSelected_categoryList(
                        mContext.getResources()
                            .getColor(R.color.selected_categoryList)
                    )
                    colorModel.setSecondary_text_color(
                        mContext.getResources()
                            .getColor(R.color.secondary_text_color)
                    )
                    colorModel.setColor_dialog_bg(
                        mContext.getResources()
                            .getColor(com.fof.android.vlcplayer.R.color.color_dialog_bg)
                    )
                    colorModel.setTab_selected(
                        mContext.getResources()
                            .getColor(R.color.tab_selected)
                    )
                    colorModel.setFocused_color(
                        mContext.getResources()
                            .getColor(com.fof.android.vlcplayer.R.color.focused_color)
                    )
                    val gson = Gson()
                    val colorModelString =
                        gson.toJson(colorModel)
                    val remoteConfigModelString = gson.toJson(
                        remoteConfigModel
                    )
                    val bundle = Bundle()
                    bundle.putString(
                        "colorModelforrecording",
                        colorModelString
                    )
                    bundle.putString(
                        "remoteConfigModelforrecording",
                        remoteConfigModelString
                    )
                    bundle.putString("reqtype", "showrecordinglist")
                    bundle.putString(
                        "currently_selected_background_image",
                        PlayerPrefKeys.CURRENTLY_SELECTED_BACKGROUND_IMAGE
                    )
                    intent.putExtra("showrecordinglist", bundle)
                    // The plugin also receives the caller's package name, the OTG path flag and
                    // the recording path stored in preferences.
                    intent.putExtra(
                        "pkgname",
                        mContext.getPackageName()
                    )
                    intent.putExtra(
                        "ispathotgselected",
                        DashBoardActivity.isPathOtgSelected()
                    )
                    intent.putExtra(
                        "path",
                        MyApplication.getInstance().getPrefManager()
                            .getRecordingPath()
                    )
                    intent.setPackage(packageName)
                    targetShareIntents.add(intent)
                }
            }
            if (targetShareIntents.isEmpty()) {
                println("Do not Have Intent")
            } else {
                // createChooser wraps the first collected intent as its target. The remaining
                // intents go into EXTRA_INITIAL_INTENTS as extra choices.
                val chooserIntent = Intent.createChooser(
                    targetShareIntents.removeAt(0), "Choose app to share"
                )
                val array: Array<Parcelable> = targetShareIntents.toTypedArray()

                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, array)
                mContext.startActivity(chooserIntent)
            }
        }
    }

    /**
     * A null ImageView is ignored. requireContext() throws if the fragment is detached when this
     * runs.
     */
    private fun setIconDrawable(imageView: ImageView?, iconResId: Int) {
        if (imageView != null) {
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    iconResId
                )
            )
        }
    }

    /**
     * Builds a row from a group's payload, with the group name as the header title.
     */
    private fun toRow(group: HomeContentGroup): ListRow {
        return makeRowWithHeader(group.payLoad, group.name)
    }


    /**
     * Three paths, chosen by connection type. A code-mode connection has its stored login JSON
     * parsed as ModelServerinfo and runs CodeModeLoadTask. A "portal" connection runs
     * PlaylistLoadTask. Anything else shows CategoryAddFragment, built from the activity's
     * current connection rather than the model argument. Any exception, including a parse failure
     * or a null model in code mode, is caught and printed, so the screen stays as it was.
     */
    fun openCategory(
        context: Context,
        model: ConnectionInfoModel?,
        streamType: String,
        mediaType: MediaType
    ) {
        try {
            if (FetchDataActivity.isCodeMode(model)) {
                Log.e(LOG_TAG, "openCategory: iscodemode:" + FetchDataActivity.isCodeMode(model))
                val gson = Gson()
                val serverInfo: ServerInfo = gson.fromJson(
                    model!!.getCodelogindata(),
                    ModelServerinfo::class.java
                ).getServerInfo()
                CodeModeLoadTask(streamType, serverInfo, context, model, this, mediaType)
                    .execute()
            } else if (model != null && model.getType() == "portal") {
                PlaylistLoadTask(model, streamType, context, this, mediaType).execute()
            } else {
                val uid = (requireActivity() as DashBoardActivity).connectionInfoModel.getUid()
                val currentConnection = (requireActivity() as DashBoardActivity).connectionInfoModel
                val fragment: DialogFragment = CategoryAddFragment(uid, mediaType, currentConnection)
                fragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.You_Dialog)
                fragment.show(requireActivity().getSupportFragmentManager(), "CategoryAddFragment")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * With a connection that has both username and password, the parental-control flag comes from
     * VodModel or SeriesModel. If it is set, a dialog with ParentalControlListener decides what
     * happens next. If not, NetflixMovieSeriesDetailActivity opens at adapter position 0. Without
     * credentials, or with a null connection, the stored movie or series password is used
     * (PlayerPrefKeys.DEFAULT_PASSWORD for other BaseModel types) and the item is passed to
     * DateFormatHelper.openWithPassword.
     */
    fun openItemDetails(
        context: Context,
        connectionInfoModel: ConnectionInfoModel?,
        baseModel: BaseModel
    ) {
        if (connectionInfoModel != null && !TextUtils.isEmpty(connectionInfoModel.getUsername()) && !TextUtils.isEmpty(
                connectionInfoModel.getPassword()
            )
        ) {
            UtilMethods.printLog(
                "pac123_",
                context.toString()
            )
            UtilMethods.printLog(
                "pac123_connectionInfoModel",
                connectionInfoModel.toString()
            )
            var isParentalControlOn = false

            if (baseModel is VodModel) {
                isParentalControlOn = baseModel.isParental_control()
            } else if (baseModel is SeriesModel) {
                isParentalControlOn = baseModel.isParental_control()
            }

            if (isParentalControlOn) {
                DialogHelper.showParentalControlDialog(
                    context,
                    ParentalControlListener(context, connectionInfoModel, baseModel)
                )
            } else {
                val detailIntent = Intent(
                    context,
                    NetflixMovieSeriesDetailActivity::class.java
                )
                detailIntent.putExtra("connectionInfoModel", connectionInfoModel)
                detailIntent.putExtra("media_model", baseModel)
                detailIntent.putExtra("adapterpos", 0)
                context.startActivity(detailIntent)
            }
        } else {
            var password = PlayerPrefKeys.DEFAULT_PASSWORD
            if (baseModel is VodModel) {
                password = MyApplication.getInstance().getPrefManager().getMoviePassword()
            } else if (baseModel is SeriesModel) {
                password = MyApplication.getInstance().getPrefManager().getSeriesPassword()
            }
            DateFormatHelper.openWithPassword(
                context,
                connectionInfoModel,
                baseModel,
                password,
                null,
                false
            )
        }
    }


    /**
     * The parameter shadows the categoryTitle field and carries one of the stream type strings
     * "live", "movie" or "series". The field is left untouched.
     */
    @SuppressLint("StaticFieldLeak")
    private fun openContentList(categoryTitle: String) {

        UtilMethods.openMediaCategories(
            context,
            (requireActivity() as DashBoardActivity).connectionInfoModel,
            categoryTitle
        )

    }


    override fun onResume() {
        super.onResume()
        refreshState()
    }

    /** onActivityCreated registers the animator again for each new view. */
    override fun onDestroyView() {
        activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(animator)
        super.onDestroyView()
    }

    private fun refreshState() {
    }

    /**
     * rowIndex is a row index and itemIndex is an item index within that row. A negative rowIndex
     * does nothing. Selection jumps without smooth scrolling. Leanback's SelectItemViewHolderTask
     * applies the item selection once the row's view holder is ready. For example,
     * applyScrollRange(2, 5) selects item 5 of row 2.
     */
    private fun applyScrollRange(rowIndex: Int, itemIndex: Int) {
        if (rowIndex < 0) return

        // Recently viewed rows always select their first item
        if (!categoryTitle.isBlank()) {
            // Recently viewed rows always select item 0 whatever itemIndex was, so (1, 7) becomes
            // row 1, item 0.
            when (categoryTitle) {
                "RECENTLY VIEWED", "Recently Viewed" -> {
                    val params = ListRowPresenter.SelectItemViewHolderTask(0)
                    params.setSmoothScroll(false)
                    setSelectedPosition(rowIndex, false, params)
                    return
                }
            }
        }

        val params = ListRowPresenter.SelectItemViewHolderTask(itemIndex)
        params.setSmoothScroll(false)
        setSelectedPosition(rowIndex, false, params)
    }


    /**
     * Callback from the presenter listener interfaces. It does nothing; clicks are handled through
     * onItemViewClickedListener and ItemClickListener.
     */
    override fun onItemClicked(
        viewHolder: Presenter.ViewHolder,
        item: Any
    ) {

    }


    @SuppressLint("RestrictedApi")
    private fun onRowViewHolderBound(rowViewHolder: RowPresenter.ViewHolder) {

    }

}
