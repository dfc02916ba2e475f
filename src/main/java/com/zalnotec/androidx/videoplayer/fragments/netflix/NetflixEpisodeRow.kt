/*
 * Shows the episode rows of a series detail screen as a Leanback row list and reacts to the user
 * choosing and clicking cards. Content arrives through LiveData on BrowserViewModel. Each group
 * becomes a ListRow whose card presenter is picked from the type of its first element, and all
 * rows go into a HomeRowsAdapter that is installed inside an animator callback. A selection
 * handler records the focused card and its row and item indexes, both locally and in the view
 * model. A click handler sends the item to the matching destination: a menu screen, live TV, a
 * detail activity, a category picker or the episode player.
 */
package com.zalnotec.androidx.videoplayer.fragments.netflix

import adapters.HomeRowsAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.HorizontalGridView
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
import com.zalnotec.androidx.videoplayer.activities.MultiScreenActivity
import com.zalnotec.androidx.videoplayer.activities.NetflixMovieSeriesDetailActivity
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity
import com.zalnotec.androidx.videoplayer.activities.UniversalSearchHistoryLiveActivity
import com.zalnotec.androidx.videoplayer.animations.FragmentTransitionAnimator
import com.zalnotec.androidx.videoplayer.fragments.MovieSeriesListFragment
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
import com.zalnotec.androidx.videoplayer.models.PlayerModel
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel
import com.zalnotec.androidx.videoplayer.models.SeriesInfoModel
import com.zalnotec.androidx.videoplayer.models.SeriesModel
import com.zalnotec.androidx.videoplayer.models.VodModel
import com.zalnotec.androidx.videoplayer.models.mode_code.ModelServerinfo
import com.zalnotec.androidx.videoplayer.models.mode_code.ServerInfo
import com.zalnotec.androidx.videoplayer.utils.UtilMethods
import com.zalnotec.androidx.videoplayer.viewmodel.BrowserViewModel
import com.megatvplussmartv.main.purple.R
import com.zalnotec.androidx.videoplayer.animations.AnimatorProvider
import common.PlayerPrefKeys
import common.MediaType
import common.BrowseTab
import common.ViewModelFactory
import androidx.appcompat.content.res.AppCompatResources
import helpers.DateFormatHelper
import helpers.DialogHelper
import network.NetworkStatus
import presenters.CardRowPresenter
import presenters.RowItemPresenter
import presenters.LiveChannelPresenter
import presenters.NetflixRowPresenter
import presenters.GridItemPresenter
import presenters.HomeContentPresenter
import presenters.MenuPresenter
import com.zalnotec.androidx.videoplayer.views.ChannelCardView
import java.util.ArrayList

/**
 * Acts as the listener for every card presenter it creates (menu, category, grid, channel and
 * media cards), which is why `this` is passed to each presenter in makeRowWithHeader.
 */
class NetflixEpisodeRow : RowsSupportFragment(),
    MenuPresenter.Listener, RowItemPresenter.Listener,
    GridItemPresenter.Listener,
    LiveChannelPresenter.Listener, HomeContentPresenter.EpisodeListener,
    HomeContentPresenter.Listener {

    private val ITEMS_PER_ROW =
        5

    var itemPresenter: PageRow? = null
    private var isRowsReady = false
    /**
     * When true, onLoadedTransition restores pendingScroll instead of scrollPosition after a load.
     */
    private var hasPendingRefresh = false
    private var selectedIndex = 0
    lateinit var connectionInfoModel: ConnectionInfoModel
    private lateinit var remoteConfigModel: RemoteConfigModel
    /**
     * Holder of the card that currently has focus, written by ItemSelectedHandler and read by
     * pendingRunnable to find the ChannelCardView to preview.
     */
    var selectedViewHolder: Presenter.ViewHolder? = null
    lateinit var dialog: Dialog
    var pendingItem: Any? = null
    /**
     * Item bound to selectedViewHolder; pendingRunnable casts it to a live channel type to build
     * the preview URL.
     */
    var selectedItem: Any? = null
    private lateinit var animator: FragmentTransitionAnimator
    private lateinit var mBrowserViewModel: BrowserViewModel
    private lateinit var mRowsAdapter: HomeRowsAdapter
    var extraData: Any? = null
    /**
     * Host activity, assigned in onActivityCreated before any other field that depends on it; the
     * cast throws if the fragment is hosted elsewhere.
     */
    lateinit var mContext: NetflixMovieSeriesDetailActivity
    var selectedChannelCard: ChannelCardView? = null
    /**
     * One presenter instance shared across reloads: loadContentHome clears it and wraps it in a
     * fresh HomeRowsAdapter each time.
     */
    var rowPresenter: CardRowPresenter =
        NetflixRowPresenter()
    /**
     * The default action only reads verticalGridView; onActivityCreated invokes whatever lambda is
     * stored here before registering observers.
     */
    var onLoadAction: () -> Unit = { verticalGridView }
    /**
     * Row index and item index to select after a normal load; the default (0, 0) selects the first
     * card of the first row.
     */
    private var scrollPosition: Pair<Int, Int> = 0 to 0
    /**
     * Row and item indexes captured on each selection; -1 in either slot means nothing has been
     * captured, and onLoadedTransition skips the restore in that case.
     */
    private var pendingScroll: Pair<Int, Int> =
        -1 to -1
    /**
     * Compared against two spellings of the recently viewed header in selectRowItem; blank means
     * the ordinary item position is used.
     */
    private var categoryName: String = ""

    private var contentGroups = ArrayList<HomeContentGroup>()

    private val pendingMenuItems = ArrayList<Any>()
    val rowTitles = ArrayList<String>()
    private val loadedItems = ArrayList<Any>()
    val loadedTitles = ArrayList<String>()
    private var listRows = ArrayList<ListRow>()
    private var pageSize = 9
    private var currentPage = 1

    /**
     * One-based index of the selected card within its row (adapter index plus one), so 0 means the
     * item was not found in the row adapter.
     */
    private var selectedRowIndex = 1

    var mainHandler = Handler(Looper.getMainLooper())

    // Starts the preview of the channel whose card is currently selected.
    var pendingRunnable: Runnable = Runnable {
        // The item is checked in two passes, first as LiveChannelWithEpgModel and then as
        // LiveChannelModel; the first pass returns early so only one preview starts.
        val holder = selectedViewHolder
        if (holder != null) {
            Log.e(TAG, "onItemSelected:  in runnable check +=" + holder.view)
            if (holder.view is ChannelCardView) {
                val item = selectedItem
                if (item is LiveChannelWithEpgModel && item.liveTVModel.stream_id != null) {
                    selectedChannelCard = holder.view as ChannelCardView
                    val streamId = (selectedItem as LiveChannelWithEpgModel).liveTVModel.stream_id
                    // A stream id that already contains "http" is used directly as the URL; any
                    // other id is turned into a live "ts" URL from the connection info and the
                    // channel's TS and M3U8 links.
                    val url = if (streamId.contains("http")) {
                        (selectedItem as LiveChannelWithEpgModel).liveTVModel.stream_id!!
                    } else {
                        DateFormatHelper.buildStreamUrl(
                            requireContext(),
                            (requireActivity() as NetflixMovieSeriesDetailActivity).connectionInfoModel,
                            "live",
                            (selectedItem as LiveChannelWithEpgModel).liveTVModel.stream_id,
                            "ts",
                            (selectedItem as LiveChannelWithEpgModel).liveTVModel.linkTS,
                            (selectedItem as LiveChannelWithEpgModel).liveTVModel.linkM3u8
                        )!!
                    }
                    // playPreview gets the parsed URI; the `!!` on buildStreamUrl means a null URL
                    // throws before this line is reached.
                    selectedChannelCard?.playPreview(Uri.parse(url))
                    return@Runnable
                }
            }
            // Same path for plain LiveChannelModel items, which keep stream_id, linkTS and
            // linkM3u8 on the model itself instead of on liveTVModel.
            if (holder.view is ChannelCardView) {
                val item = selectedItem
                if (item is LiveChannelModel && item.stream_id != null) {
                    selectedChannelCard = holder.view as ChannelCardView
                    val streamId = (selectedItem as LiveChannelModel).stream_id
                    val url = if (streamId.contains("http")) {
                        (selectedItem as LiveChannelModel).stream_id!!
                    } else {
                        DateFormatHelper.buildStreamUrl(
                            requireContext(),
                            (requireActivity() as NetflixMovieSeriesDetailActivity).connectionInfoModel,
                            "live",
                            (selectedItem as LiveChannelModel).stream_id,
                            "ts",
                            (selectedItem as LiveChannelModel).linkTS,
                            (selectedItem as LiveChannelModel).linkM3u8
                        )!!
                    }
                    selectedChannelCard?.playPreview(Uri.parse(url))
                }
            }
        }
    }

    private var useGrid: Boolean = true
    private var showTitles: Boolean = true

    var isCompact: Boolean = false
    private var hasAnimated: Boolean = false

    /**
     * Setup order matters: mContext must be set before connectionInfoModel is read from it, and
     * the view model must exist before setupObservers, because observers read the lateinit
     * mBrowserViewModel.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mContext = requireActivity() as NetflixMovieSeriesDetailActivity
        connectionInfoModel = mContext.connectionInfoModel
        remoteConfigModel = MyApplication.getRemoteConfig()
        resetState()
        registerPresenters()
        // Uses the activity-scoped ViewModelProvider, so the fragment shares one BrowserViewModel
        // with its activity; a missing activity throws instead of continuing without a model.
        mBrowserViewModel = activity?.let {
            ViewModelProviders.of(it, ViewModelFactory.getInstance(it))
                .get(BrowserViewModel::class.java)
        } ?: throw Exception("Invalid Activity")

        onLoadAction.invoke()
        setupObservers()
        // animator is assigned after the observers are registered. LiveData only delivers to a
        // started owner, and the view lifecycle is not started during this callback, so observer
        // paths that reach onLoadedTransition run after this assignment.
        animator = AnimatorProvider.getInstance()
        // Registering recursively (true) lets the animator receive lifecycle callbacks for nested
        // fragments as well.
        activity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(animator, true)
    }

    /**
     * On every resume the view model is asked to refresh, except in shows mode, where the content
     * is left as it is.
     */
    override fun onResume() {
        super.onResume()
        resetState()
        if (!isShowsMode()) {
            mBrowserViewModel.refresh()
        }
    }

    /** onActivityCreated registers the animator again for each new view. */
    override fun onDestroyView() {
        activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(animator)
        super.onDestroyView()
    }

    private fun resetState() {
    }

    /**
     * Compares the view model's selected page type with BrowseTab.SHOWS; a null LiveData value
     * counts as not in shows mode.
     */
    private fun isShowsMode(): Boolean =
        mBrowserViewModel.getSelectedType().value ==
                BrowseTab.SHOWS

    /**
     * Selection and click listeners go on the RowsSupportFragment itself, so they fire for every
     * row regardless of which presenter drew the card.
     */
    private fun registerPresenters() {
        setOnItemViewSelectedListener(ItemSelectedHandler())
        setOnItemViewClickedListener(ItemClickHandler())
    }

    /**
     * Builds the dialog and a vertical list inside it, then hands an empty MenuModel list, the
     * context, the list view and this fragment to MenuLoadTask, which fills them.
     */
    private fun showMenuSelectionDialog(context: Context) {
        dialog = Dialog(context, R.style.ThemeDialog)
        dialog.setContentView(R.layout.dialog_menu_selection)
        val recyclerView: RecyclerView = dialog.findViewById(R.id.recycler_sf)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val menuList = ArrayList<MenuModel>()
        MenuLoadTask(menuList, context, recyclerView, this).execute()
    }

    private fun setImage(view: ImageView?, resId: Int) {
        view?.setImageDrawable(AppCompatResources.getDrawable(requireContext(), resId))
    }

    /**
     * Three full-content streams (content groups, updated groups, filtered groups) share one path:
     * check connectivity, clear playback positions, then load the groups or an empty list when
     * offline or without a context.
     */
    private fun setupObservers() {
        mBrowserViewModel.getContentGroups().observe(viewLifecycleOwner) { items ->
            val ctx = context
            val isConnected = ctx != null && NetworkStatus.isConnected(ctx)
            mBrowserViewModel.clearPlaybackPositions()
            if (isConnected) loadContentHome(items) else loadContentHome(emptyList())
        }

        mBrowserViewModel.getUpdatedContentGroups().observe(viewLifecycleOwner) { items ->
            val ctx = context
            val isConnected = ctx != null && NetworkStatus.isConnected(ctx)
            mBrowserViewModel.clearPlaybackPositions()
            if (isConnected) loadContentHome(items) else loadContentHome(emptyList())
        }

        // Row-update streams replace a single row in place (row 0, 1 or 2) with a row built from
        // the first group's payload and name. They rely on mRowsAdapter having already been
        // created by loadContentHome; reading the lateinit earlier throws
        // UninitializedPropertyAccessException.
        mBrowserViewModel.getFirstRowUpdate().observe(viewLifecycleOwner) { items ->
            mRowsAdapter.replace(0, makeRowWithHeader(items[0].payLoad, items[0].name))
        }

        mBrowserViewModel.getFirstRowRefresh().observe(viewLifecycleOwner) { items ->
            context?.let { NetworkStatus.isConnected(it) }
            mBrowserViewModel.clearPlaybackPositions()
            mRowsAdapter.replace(0, makeRowWithHeader(items[0].payLoad, items[0].name))
        }

        mBrowserViewModel.getSecondRowUpdate().observe(viewLifecycleOwner) { items ->
            mRowsAdapter.replace(1, makeRowWithHeader(items[0].payLoad, items[0].name))
        }

        mBrowserViewModel.getThirdRowUpdate().observe(viewLifecycleOwner) { items ->
            mRowsAdapter.replace(2, makeRowWithHeader(items[0].payLoad, items[0].name))
        }

        mBrowserViewModel.getFilteredContentGroups().observe(viewLifecycleOwner) { items ->
            val ctx = context
            val isConnected = ctx != null && NetworkStatus.isConnected(ctx)
            mBrowserViewModel.clearPlaybackPositions()
            if (isConnected) loadContentHome(items) else loadContentHome(emptyList())
        }

        // Episode groups take the delayed path: rows are built now, and the adapter is updated 500
        // ms later.
        mBrowserViewModel.getEpisodeGroups().observe(viewLifecycleOwner) { items ->
            buildRowsDelayed(items!!)
        }

        // Scrolls only when the first row's view holder exists in the vertical grid; it then
        // resets that row's horizontal grid to position 0 and gives it focus.
        mBrowserViewModel.getScrollToStart().observe(viewLifecycleOwner) { scrollToStart ->
            if (scrollToStart!!) {
                val gridView = verticalGridView
                if (gridView != null && gridView.findViewHolderForAdapterPosition(0) != null) {
                    val rowGridView: HorizontalGridView =
                        (getRowViewHolder(0).view as ListRowView).gridView
                    rowGridView.scrollToPosition(0)
                    rowGridView.setSelectedPosition(0, null)
                    rowGridView.requestFocus()
                }
            }
        }

        // A home refresh clears playback positions and, only when the current page type equals
        // BrowseTab.HOME.type, smoothly selects the first card of row 0.
        mBrowserViewModel.getHomeRefresh().observe(viewLifecycleOwner) {
            mBrowserViewModel.clearPlaybackPositions()
            if (mBrowserViewModel.getCurrentPageType() == BrowseTab.HOME.type) {
                setSelectedPosition(
                    0,
                    false,
                    ListRowPresenter.SelectItemViewHolderTask(0).apply { isSmoothScroll = true }
                )
            }
        }

        // Index changes are forwarded only while in shows mode; null indexes are dropped.
        mBrowserViewModel.getSelectedIndexChange().observe(viewLifecycleOwner) { index ->
            if (index != null && isShowsMode()) {
                onIndexChanged(index)
            }
        }

        // Scrolls the vertical grid to the given row and focuses it; a null position throws
        // because of the `!!`.
        mBrowserViewModel.getScrollToRow().observe(viewLifecycleOwner) { position ->
            verticalGridView.smoothScrollToPosition(position!!)
            verticalGridView.requestFocus()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadContentHome(items: List<HomeContentGroup>?) {
        Log.e(TAG, "loadContentHome:called ")

        // Groups for which isNotEmpty returns false are dropped, and each remaining group becomes
        // a row through makeRowFromGroup. A null or empty input list gives an empty row list,
        // which clears the screen when no connection is available.
        listRows = if (!items.isNullOrEmpty()) {
            items.filter { it.isNotEmpty() }
                .map { makeRowFromGroup(it) }
                .ifEmpty { null } as ArrayList<ListRow>?
                ?: arrayListOf(makeRowWithHeader(emptyList(), "No data found"))
        } else ArrayList()

        // A new HomeRowsAdapter is built on every load around the cleared shared presenter, so
        // rows from an earlier load never mix with the new ones.
        rowPresenter.clear()
        mRowsAdapter = HomeRowsAdapter(rowPresenter)
        mRowsAdapter.setRows(listRows)

        mBrowserViewModel.clearPlaybackPositions()
        // The new adapter is installed inside onLoadedTransition, after the show-up animation
        // begins, not here.
        onLoadedTransition()
    }

    /**
     * Unlike loadContentHome, every group is kept here, including empty ones, and the existing
     * adapter is updated instead of being replaced.
     */
    private fun buildRowsDelayed(items: List<HomeContentGroup>) {
        val rows = ArrayList<ListRow>()

        items.forEach { item ->
            val row = makeRowFromGroup(item)
            rows.add(row)
        }

        listRows = if (rows.isEmpty()) {
            arrayListOf(makeRowWithHeader(emptyList(), "No Data Available"))
        } else rows

        // The refresh is posted 500 ms later on the main looper, so listRows must not be replaced
        // in the meantime or the later refresh will use the newer list.
        Handler(Looper.getMainLooper()).postDelayed({
            refreshRowsAdapter()
        }, 500)
    }

    /**
     * The first element picks the card presenter; an empty list gets plain media cards. Every
     * presenter gets the grid flag, the vertical grid, the selected page type as a string and the
     * title flag.
     */
    private fun makeRowWithHeader(list: List<Any>, categoryName: String): ListRow {

        Log.e(TAG, "makeRowWithHeader episode: " + list.size + "  name:" + categoryName)

        // First-element type decides: MenuModel uses menu cards; either live channel model uses
        // channel cards; SeriesInfoModel.Episodes uses media cards with this fragment as episode
        // listener and the extra true flag; anything else uses plain media cards.
        val presenter: Presenter = when {
            list.firstOrNull() is MenuModel -> MenuPresenter(
                this,
                useGrid,
                verticalGridView,
                mBrowserViewModel.getSelectedType().value.toString(),
                showTitles
            )

            list.firstOrNull() is LiveChannelWithEpgModel || list.firstOrNull() is LiveChannelModel -> LiveChannelPresenter(
                this,
                useGrid,
                verticalGridView,
                mBrowserViewModel.getSelectedType().value.toString(),
                showTitles
            )

            list.firstOrNull() is SeriesInfoModel.Episodes -> HomeContentPresenter(
                this,
                useGrid,
                verticalGridView,
                mBrowserViewModel.getSelectedType().value.toString(),
                showTitles,
                this,
                true
            )

            else -> HomeContentPresenter(
                this,
                useGrid,
                verticalGridView,
                mBrowserViewModel.getSelectedType().value.toString(),
                showTitles
            )
        }
        // Items are inserted starting at index 0 in list order, so card positions match list
        // indexes.
        val adapter = ArrayObjectAdapter(presenter).apply {
            addAll(0, list)
        }

        return ListRow(HeaderItem(categoryName), adapter)
    }

    /**
     * Passes the adapter's current row count along with the new rows, then reinstalls mRowsAdapter
     * so the row list picks up the change.
     */
    private fun refreshRowsAdapter() {
        val size = mRowsAdapter.size()
        mRowsAdapter.updateRows(listRows, size)
        adapter = mRowsAdapter
    }

    /**
     * A negative row index returns at once, which is how the (-1, -1) default of pendingScroll is
     * ignored. For the recently viewed header the first card is selected; otherwise the card at
     * the given position is. Both jumps are immediate, not smooth.
     */
    private fun selectRowItem(rowIndex: Int, itemIndex: Int) {
        if (rowIndex < 0) return
        if (categoryName.isNotBlank() && (categoryName == "RECENTLY VIEWED" || categoryName == "Recently Viewed")) {
            setSelectedPosition(
                rowIndex,
                false,
                ListRowPresenter.SelectItemViewHolderTask(0).apply { isSmoothScroll = false }
            )
        } else {
            setSelectedPosition(
                rowIndex,
                false,
                ListRowPresenter.SelectItemViewHolderTask(itemIndex).apply { isSmoothScroll = false }
            )
        }
    }

    /**
     * Restores every paging and position field to its starting value: page 1, row index 1, blank
     * category, scroll (0, 0) and pendingScroll back to the (-1, -1) sentinel.
     */
    private fun clearState() {
        rowTitles.clear()
        loadedTitles.clear()
        listRows.clear()
        currentPage = 1
        selectedRowIndex = 1
        categoryName = ""
        selectedIndex = 0
        scrollPosition = Pair(0, 0)
        pendingScroll = Pair(-1, -1)
    }

    override fun onItemSelected(viewHolder: Presenter.ViewHolder, item: Any) {
    }

    /**
     * Collects the episodes of the clicked episode's season from the view model's current content
     * groups. The `!!` requires that LiveData to hold a value, or the call throws.
     */
    fun filterEpisodesBySeason(selectedEpisode: SeriesInfoModel.Episodes): List<BaseModel> {
        val contentGroups = ArrayList<HomeContentGroup>()
        val filteredList = ArrayList<BaseModel>()
        val groups =
            mBrowserViewModel.getContentGroups().value
        contentGroups.addAll(groups!!)

        if (contentGroups.isNotEmpty()) {
            for (group in contentGroups) {
                // A group matches when its name is "Season " plus the episode's season, for
                // example a group named "Season 2" matches season "2". Only the first match is
                // used; no match gives an empty list.
                if (group.name == "Season " + selectedEpisode.season) {
                    for (element in group.payLoad) {
                        // Every payload element is cast to BaseModel, so a payload holding any
                        // other type throws ClassCastException.
                        filteredList.add(element as BaseModel)
                    }
                    break
                }
            }
        }

        return filteredList
    }

    private fun onIndexChanged(index: Int?) {
    }

    /**
     * Uses the group's name as the row header and its payload as the cards.
     */
    private fun makeRowFromGroup(group: HomeContentGroup): ListRow = makeRowWithHeader(group.payLoad, group.name)

    /**
     * Sets hasAnimated once. From then on ItemSelectedHandler tells the view model to use compact
     * mode on each selection.
     */
    override fun markAnimated() {
        if (!hasAnimated) {
            hasAnimated = true
        }
    }

    /**
     * Returns the position of the first episode whose name equals the selected episode's name. For
     * names ["E1", "E2", "E3"] and selection "E2" it returns 1; with no match it returns 0, the
     * same as a match at the head of the list.
     */
    fun indexOfEpisode(list: List<BaseModel>, selectedEpisode: SeriesInfoModel.Episodes): Int {
        var index = 0
        for (model in list) {
            if (model is SeriesInfoModel.Episodes && model.name == selectedEpisode.name) {
                return index
            }
            index++
        }
        return 0
    }

    /**
     * The adapter is set inside the animator callback, so rows appear as the view animates in and
     * the selection restore runs only after the adapter is attached.
     */
    private fun onLoadedTransition() {
        val loadContent: () -> Unit = {
            adapter = mRowsAdapter

            if (!hasPendingRefresh) {
                // Without a pending refresh the stored scrollPosition is restored; with the
                // default (0, 0) the first card of the first row is selected.
                val (rowIndex, itemIndex) = scrollPosition
                selectRowItem(rowIndex, itemIndex)
            }

            if (pendingScroll.first != -1 && pendingScroll.second != -1 && hasPendingRefresh) {
                val (rowIndex, itemIndex) = pendingScroll
                selectRowItem(rowIndex, itemIndex)
            }
        }
        // The animator gets the fragment's root view, the callback and a 400 ms duration.
        animator.showUp(view, loadContent, ANIMATION_DURATION)
    }

    private fun hasPendingRows(): Boolean {
        return ArrayList<Any>().isNotEmpty()
    }

    companion object {
        /**
         * Log tag shared by every log call in this class except the recording-plugin logs, which
         * use their own tag.
         */
        const val TAG = "BrowseRowNewFragment"
        const val ANIMATION_DURATION = 400L
    }

    private fun hasPlaceholders(): Boolean {
        return ArrayList<Any>().isNotEmpty()
    }

    private fun checkPlayerModel(objects: Array<out Any?>?) {
        if (objects != null) {
            val isPlayerModel = objects[0] is PlayerModel
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setupRowViewHolder(viewHolder: RowPresenter.ViewHolder) {
    }

    private fun itemSelected(position: Int) {
    }

    private fun bindRowViewHolder(item: Any) {
    }

    inner class ItemClickHandler : OnItemViewClickedListener {

        /**
         * Dispatches on the runtime type of the clicked item: menu entries by menuConstant, live
         * channels to full-screen TV, VOD and series to their detail or player, and episodes to
         * the episode player.
         */
        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder,
            item: Any,
            rowViewHolder: RowPresenter.ViewHolder,
            row: Row
        ) {
            Log.e(TAG, "onItemClicked: $item")

            if (item is MenuModel) {

                // Each menuConstant value leads to one action; values not listed here do nothing.
                when (item.menuConstant) {
                    7 -> {
                        // The rewarded-ad dialog is offered only when the user is not subscribed,
                        // an ad object exists, the in-app subscription flag is on and the ad has
                        // loaded. Otherwise the VPN settings open if remote config allows VPN, and
                        // if not a no-permission toast is shown.
                        if (!remoteConfigModel.isIs_subscribed && mContext.rewardedAd != null
                            && mContext.subscriptionInfo.sub_in_app_status
                            && DateFormatHelper.isRewardedAdLoaded(mContext.rewardedAd)
                        ) {
                            DateFormatHelper.showRewardedAdDialog(
                                mContext,
                                mContext.getString(R.string.str_rewarded_unlock_vpn_header),
                                mContext.getString(R.string.str_rewarded_unlock_vpn_text),
                                mContext.rewardedAd
                            )
                        } else if (remoteConfigModel.isIs_vpn_on) {
                            val intent = Intent(mContext, SettingsFragmentActivity::class.java)
                            intent.putExtra("connectionInfoModel", connectionInfoModel)
                            intent.putExtra("req_name", PlayerPrefKeys.VPN_SETTINGS)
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

                    // Live, movie and series menu entries all go through openPlayerForCategory
                    // with their stream type string.
                    2 -> openPlayerForCategory("live")
                    1 -> {
                        val intent =
                            Intent(mContext, UniversalSearchHistoryLiveActivity::class.java)
                        intent.putExtra("connectionInfoModel", connectionInfoModel)
                        intent.putExtra("media_type", "universal_search")
                        startActivity(intent)
                    }

                    3 -> {
                        val intent =
                            Intent(mContext, CategoryListActivity::class.java)
                        intent.putExtra("connectionInfoModel", connectionInfoModel)
                        intent.putExtra("media_type", "epg")
                        startActivity(intent)
                    }

                    10 -> UtilMethods.openPlayerFor(remoteConfigModel, mContext, connectionInfoModel)
                    4 -> openPlayerForCategory("movie")
                    8 -> {
                        val intent =
                            Intent(mContext, UniversalSearchHistoryLiveActivity::class.java)
                        intent.putExtra("connectionInfoModel", connectionInfoModel)
                        intent.putExtra("media_type", "universal_history")
                        startActivity(intent)
                    }

                    9 -> {
                        val intent =
                            Intent(mContext, UniversalSearchHistoryLiveActivity::class.java)
                        intent.putExtra("connectionInfoModel", connectionInfoModel)
                        intent.putExtra("media_type", "universal_favourite")
                        startActivity(intent)
                    }

                    5 -> openPlayerForCategory("series")
                    13 -> {
                        val intent =
                            Intent(mContext, MultiScreenActivity::class.java)
                        intent.putExtra("connectionInfoModel", connectionInfoModel)
                        startActivity(intent)
                    }

                    // This entry opens the list screen in "catch_up" mode only when
                    // UtilMethods.hasPermission allows it; otherwise a no-permission toast is
                    // shown.
                    11 -> if (UtilMethods.hasPermission(remoteConfigModel)) {
                        val intent =
                            Intent(mContext, CategoryListActivity::class.java)
                        intent.putExtra("connectionInfoModel", connectionInfoModel)
                        intent.putExtra("media_type", "catch_up")
                        startActivity(intent)
                    } else {
                        Toast.makeText(
                            mContext,
                            mContext.resources.getString(R.string.no_permission),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    // Logs the available share targets first, then tries to open the recording
                    // plugin.
                    12 -> {
                        checkPluginApps()
                        openRecordingPluginWithList()
                    }

                    // Shows the menu add/remove screen as a frameless dialog fragment under a
                    // fixed tag.
                    BrowserViewModel.MENU_EDIT -> {
                        val addRemoveFragment: DialogFragment = MenuAddRemoveFragment()
                        addRemoveFragment.setStyle(
                            DialogFragment.STYLE_NO_FRAME,
                            R.style.You_Dialog
                        )
                        addRemoveFragment.show(
                            requireActivity().supportFragmentManager,
                            "MenuAddRemoveFragment"
                        )
                    }
                }
            } else if (item is LiveChannelWithEpgModel) {

                // A card named "+" opens the category picker for live channels instead of playing
                // anything.
                if (item.liveTVModel.name == "+") {
                    openCategory(
                        requireActivity(), (requireActivity() as NetflixMovieSeriesDetailActivity).connectionInfoModel,
                        "live", MediaType.CHANNEL
                    )
                } else {
                    val intent =
                        Intent(requireActivity(), LiveTVActivity::class.java)
                    intent.putExtra("media_type", "live_fullscreen")
                    intent.putExtra(
                        "connectionInfoModel",
                        (requireActivity() as NetflixMovieSeriesDetailActivity).connectionInfoModel
                    )
                    // The whole channel model is passed as a Parcelable, along with its category
                    // name, so the live TV screen can start on this channel inside its group.
                    intent.putExtra("currentPlayingChannel", item)
                    intent.putExtra(
                        "currentlySelectedGroupName",
                        item.liveTVModel.category_name
                    )
                    requireActivity().startActivity(intent)
                }

            } else if (item is LiveChannelModel) {
                if (item.name == "+") {
                    openCategory(
                        requireActivity(), (requireActivity() as NetflixMovieSeriesDetailActivity).connectionInfoModel,
                        "live", MediaType.CHANNEL
                    )
                } else {
                    val intent =
                        Intent(requireActivity(), LiveTVActivity::class.java)
                    intent.putExtra("media_type", "live_fullscreen")
                    intent.putExtra(
                        "connectionInfoModel",
                        (requireActivity() as NetflixMovieSeriesDetailActivity).connectionInfoModel
                    )
                    intent.putExtra("currentPlayingChannel", item)
                    intent.putExtra(
                        "currentlySelectedGroupName",
                        item.category_name
                    )
                    requireActivity().startActivity(intent)
                }
            } else if (item is VodModel) {
                Log.e(TAG, "onItemClicked: name  VodModel=" + item.name)

                // A "+" card opens the movie category picker; any other VOD item goes to the
                // detail or player path in openItemDetailValue.
                if (item.name == "+") {
                    openCategory(
                        requireActivity(),
                        (requireActivity() as NetflixMovieSeriesDetailActivity).connectionInfoModel,
                        "movie",
                        MediaType.VOD
                    )
                } else {
                    openItemDetailValue(
                        requireContext(),
                        (requireActivity() as NetflixMovieSeriesDetailActivity).connectionInfoModel,
                        item
                    )
                }
            } else if (item is SeriesModel) {
                Log.e(TAG, "onItemClicked: name  SeriesModel=" + item.name)
                // A "+" card opens the series category picker; any other series goes to the detail
                // or player path.
                if (item.name == "+") {
                    openCategory(
                        requireActivity(),
                        (requireActivity() as NetflixMovieSeriesDetailActivity).connectionInfoModel,
                        "series",
                        MediaType.SHOW
                    )
                } else {
                    openItemDetailValue(
                        requireContext(),
                        (requireActivity() as NetflixMovieSeriesDetailActivity).connectionInfoModel,
                        item
                    )
                }
            } else if (item is SeriesInfoModel.Episodes) {
                // The player for episodes comes from the series player preference, not the VOD
                // one.
                val player =
                    MyApplication.getInstance().prefManager.playerForSeries

                // The playlist is the clicked episode's season and the start index is its position
                // in that list, so playback can move on to the following episodes.
                val list = filterEpisodesBySeason(item)
                val pos = indexOfEpisode(list, item)
                val episodeModel: BaseModel = item

                // The callback passes each array of objects the player returns back to
                // checkPlayerModel.
                DateFormatHelper.openEpisodePlayer(
                    mContext,
                    connectionInfoModel,
                    episodeModel,
                    player,
                    list,
                    pos,
                    { objects -> checkPlayerModel(objects) },
                    false
                )

                // Builds a MovieSeriesListFragment from the same episode, list and position; the
                // returned instance is not kept.
                MovieSeriesListFragment.newInstance(episodeModel, connectionInfoModel, list, mContext, pos)
            }
        }
    }

    /**
     * Three routes depending on the login type. Code mode parses the stored login JSON into server
     * info and runs CodeModeLoadTask. A "portal" connection runs PlaylistLoadTask. Any other
     * connection shows CategoryAddFragment for the host activity's connection uid. Any exception,
     * including a JSON parse failure, is caught and printed.
     */
    fun openCategory(
        context: Context,
        connectionInfoModel: ConnectionInfoModel?,
        streamType: String,
        mediaType: MediaType
    ) {
        try {
            if (FetchDataActivity.isCodeMode(connectionInfoModel)) {
                Log.e(TAG, "openCategory: iscodemode:" + FetchDataActivity.isCodeMode(connectionInfoModel))
                val gson = Gson()
                // A null connectionInfoModel in code mode throws at the `!!`, and the catch block
                // below absorbs it.
                val serverInfo: ServerInfo =
                    gson.fromJson(connectionInfoModel!!.codelogindata, ModelServerinfo::class.java).serverInfo
                CodeModeLoadTask(streamType, serverInfo, context, connectionInfoModel, this, mediaType)
                    .execute()
            } else if (connectionInfoModel != null && connectionInfoModel.type == "portal") {
                PlaylistLoadTask(connectionInfoModel, streamType, context, this, mediaType).execute()
            } else {
                val uid = (requireActivity() as NetflixMovieSeriesDetailActivity).connectionInfoModel.uid
                val dashboardConnection = (requireActivity() as NetflixMovieSeriesDetailActivity).connectionInfoModel
                val categoryAddFragment: DialogFragment = CategoryAddFragment(uid, mediaType, dashboardConnection)
                categoryAddFragment.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.You_Dialog)
                categoryAddFragment.show(requireActivity().supportFragmentManager, "CategoryAddFragment")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openItemDetailValue(
        context: Context,
        connectionInfoModel: ConnectionInfoModel?,
        baseModel: BaseModel
    ) {
        // A connection with both username and password goes to the detail screen, behind a PIN
        // check when needed; otherwise the item is played directly.
        if (connectionInfoModel != null && !TextUtils.isEmpty(connectionInfoModel.username) && !TextUtils.isEmpty(
                connectionInfoModel.password
            )
        ) {
            UtilMethods.log("pac123_", context.toString())
            UtilMethods.log("pac123_connectionInfoModel", connectionInfoModel.toString())
            // Only VodModel and SeriesModel carry a parental-control flag; any other BaseModel
            // counts as unrestricted.
            val isParentalControl =
                if (baseModel is VodModel) baseModel.isParental_control else if (baseModel is SeriesModel) baseModel.isParental_control else false
            if (isParentalControl) {
                // ParentalControlListener receives the context, connection and item so it can continue
                // to the item once the PIN is accepted.
                DialogHelper.showPinDialog(
                    context,
                    ParentalControlListener(context, connectionInfoModel, baseModel)
                )
            } else {
                val intent = Intent(context, NetflixMovieSeriesDetailActivity::class.java)
                intent.putExtra("connectionInfoModel", connectionInfoModel)
                intent.putExtra("media_model", baseModel)
                // The detail screen always starts at adapter position 0.
                intent.putExtra("adapterpos", 0)
                context.startActivity(intent)
            }
        } else {
            // The player name starts as the default and is replaced by the VOD preference for
            // movies or the series preference for series.
            var playerName = PlayerPrefKeys.DEFAULT_PLAYER
            if (baseModel is VodModel) {
                playerName = MyApplication.getInstance().prefManager.vodPlayer
            } else if (baseModel is SeriesModel) {
                playerName = MyApplication.getInstance().prefManager.playerForSeries
            }
            DateFormatHelper.openPlayer(
                context,
                connectionInfoModel,
                baseModel,
                playerName,
                null,
                false
            )
        }
    }

    /**
     * Queries every activity that accepts ACTION_SEND with any MIME type and logs each package and
     * activity name; nothing is launched here.
     */
    private fun checkPluginApps() {
        val pm = mContext.packageManager
        val serviceIntent = Intent(Intent.ACTION_SEND)
        serviceIntent.type = "*/*"

        val appList = pm.queryIntentActivities(serviceIntent, PackageManager.MATCH_DEFAULT_ONLY)
        for (info in appList) {
            Log.e("ChannelPreviewFragment", "checkplugin: activities:" + info.activityInfo.packageName)
            Log.e("ChannelPreviewFragment", "checkplugin: activityInfo:" + info.activityInfo.name)
        }
    }

    @SuppressLint("StaticFieldLeak")
    private fun openPlayerForCategory(streamType: String) {
        UtilMethods.openPlayer(
            context, (requireActivity() as NetflixMovieSeriesDetailActivity).connectionInfoModel, streamType
        )
    }

    /**
     * If the recording package is installed, a share intent is built for each ACTION_SEND handler
     * whose package name contains that package string, carrying the app's colors and remote config
     * as JSON. If it is not installed, the recording-plugin settings screen opens instead.
     */
    private fun openRecordingPluginWithList() {
        Log.e("ChannelPreviewFragment", "openRecordingpluginwithlist: called")
        if (DateFormatHelper.isPackageInstalled(
                mContext,
                PlayerPrefKeys.PKGFORRECORDING
            )
        ) {
            val intentList = ArrayList<Intent>()
            val pm = mContext.packageManager
            val serviceIntent = Intent(Intent.ACTION_SEND)
            serviceIntent.type = "*/*"

            val appList = pm.queryIntentActivities(serviceIntent, PackageManager.MATCH_DEFAULT_ONLY)
            for (info in appList) {

                val packageName = info.activityInfo.packageName
                Log.e("ChannelPreviewFragment", "Package Name:$packageName")

                if (packageName.contains(PlayerPrefKeys.PKGFORRECORDING)) {
                    Log.e("ChannelPreviewFragment", "openRecordingpluginwithlist: app found")
                    val intent = Intent()
                    // Targets the exact handler activity by component and also pins the package,
                    // so only that app can receive the intent.
                    intent.component = ComponentName(
                        packageName,
                        info.activityInfo.name
                    )
                    intent.action = Intent.ACTION_SEND
                    intent.type = "*/*"

                    // Colors are read from resources and serialised to JSON so the plugin can draw
                    // its list in the host app's theme; two of them come from the VLC player
                    // module's resources.
                    val colorModel = ColorModel()

                    val res: Resources = mContext.resources
                    colorModel.unselected_btn_color =
                        res.getColor(R.color.unselected_btn_color)
                    colorModel.unselected_categoryList =
                        res.getColor(R.color.unselected_categoryList)
                    colorModel.selected_color = res.getColor(R.color.selected_color)
                    colorModel.focused_selected_color =
                        res.getColor(R.color.focused_selected_color)
                    colorModel.selected_categoryList =
                        res.getColor(R.color.selected_categoryList)
                    colorModel.secondary_text_color =
                        res.getColor(R.color.secondary_text_color)
                    colorModel.color_dialog_bg =
                        res.getColor(com.fof.android.vlcplayer.R.color.color_dialog_bg)
                    colorModel.setTab_selected(res.getColor(R.color.tab_selected))
                    colorModel.focused_color =
                        res.getColor(com.fof.android.vlcplayer.R.color.focused_color)

                    val gson = Gson()
                    val colorString = gson.toJson(colorModel)
                    val remoteString = gson.toJson(remoteConfigModel)

                    val bundle = Bundle()
                    bundle.putString("colorModelforrecording", colorString)
                    bundle.putString("remoteConfigModelforrecording", remoteString)
                    bundle.putString("reqtype", "showrecordinglist")
                    bundle.putString(
                        "currently_selected_background_image",
                        PlayerPrefKeys.CURRENTLY_SELECTED
                    )

                    // The bundle goes under the same "showrecordinglist" key that it carries as
                    // its request type, together with the host package name, the OTG-path flag and
                    // the stored path.
                    intent.putExtra("showrecordinglist", bundle)
                    intent.putExtra("pkgname", mContext.packageName)
                    intent.putExtra("ispathotgselected", DashBoardActivity.isPathOtgSelected())
                    intent.putExtra("path", MyApplication.getInstance().prefManager.path)

                    intent.setPackage(packageName)

                    intentList.add(intent)
                }
            }
            // Checked once all handlers are seen. When at least one intent has been collected,
            // the first is removed and becomes the chooser's target, and any others are offered
            // as EXTRA_INITIAL_INTENTS.
            if (intentList.isEmpty()) {
                println("Do not Have Intent")
            } else {
                val chooserIntent =
                    Intent.createChooser(intentList.removeAt(0), "Choose app to share")
                chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    intentList.toTypedArray<Intent>()
                )
                mContext.startActivity(chooserIntent)
            }
        } else {
            // The settings screen is opened with the recording-plugin request name, tag and label,
            // plus the connection info.
            val intent = Intent(
                mContext,
                SettingsFragmentActivity::class.java
            )
            intent.putExtra("req_name", PlayerPrefKeys.RECORDING_PLUGIN)
            intent.putExtra("req_tag", SettingsFragmentActivity.REQ_RECORDING_PLUGIN)
            intent.putExtra("reqfor", "Recording Plugin")
            intent.putExtra("connectionInfoModel", connectionInfoModel)
            mContext.startActivity(intent)
        }
    }

    inner class ItemSelectedHandler : OnItemViewSelectedListener {

        @SuppressLint("RestrictedApi")
        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder,
            row: Row
        ) {
            // Clears the card that was previewing before the new holder replaces it in
            // selectedViewHolder.
            if (selectedChannelCard != null) {
                selectedChannelCard?.clearSelection()
            }
            mBrowserViewModel.clearPlaybackPositions()
            selectedViewHolder = itemViewHolder
            selectedItem = item
            Log.e(TAG, "onItemSelected: item=$item")
            if (item != null) {
                Log.e(TAG, "onItemSelected: it=$item")

                // Tab index by item type: 0 for menu entries, 1 for either live channel model, 2
                // for VOD, 3 for series; other types, such as episodes, leave the tab unchanged.
                if (item is MenuModel) {
                    mBrowserViewModel.setSelectedTab(0)
                } else if (item is LiveChannelWithEpgModel || item is LiveChannelModel) {
                    mBrowserViewModel.setSelectedTab(1)
                } else if (item is VodModel) {
                    mBrowserViewModel.setSelectedTab(2)
                } else if (item is SeriesModel) {
                    mBrowserViewModel.setSelectedTab(3)
                }

                val gridView = verticalGridView
                if (gridView != null) {
                    Log.e(
                        TAG,
                        "onItemSelected: called verticalGridView->" + gridView.selectedPosition
                    )
                    // Publishes which row of the vertical grid is selected.
                    mBrowserViewModel.setSelectedIndex(gridView.selectedPosition)
                }

                // The row is assumed to be a ListRow backed by an ArrayObjectAdapter, which holds
                // for every row made by makeRowWithHeader.
                val listRow = row as ListRow
                val rowAdapter = listRow.adapter as ArrayObjectAdapter
                // The pair is (index of the item plus one, number of items in the row); the third
                // card of a seven-card row gives (3, 7), and an item not found gives (0, size).
                val positionInRow =
                    Pair(rowAdapter.indexOf(item) + 1, rowAdapter.size())
                selectedRowIndex = rowAdapter.indexOf(item) + 1
                mBrowserViewModel.setScrollPosition(positionInRow)

                // The child holder at adapter position positionInRow.first in the row's horizontal
                // grid is marked non-recyclable so the RecyclerView keeps that view.
                val rowView = rowViewHolder.view as ListRowView
                val itemHolder = rowView.gridView.findViewHolderForAdapterPosition(
                    positionInRow.first
                )
                itemHolder?.setIsRecyclable(false)
                // Compact mode follows hasAnimated, which only markAnimated sets.
                if (hasAnimated) {
                    mBrowserViewModel.setCompact(true)
                } else {
                    mBrowserViewModel.setCompact(false)
                }

                val headerItem = listRow.headerItem
                if (headerItem != null) {
                    val headerName = headerItem.name
                    if (headerName != null) {
                        val name = listRow.headerItem.name
                        // Records the header's row index and the item's index as reported by
                        // mRowsAdapter, for onLoadedTransition to restore when a pending refresh
                        // is active.
                        pendingScroll = Pair(
                            mRowsAdapter.indexOfHeader(name!!),
                            mRowsAdapter.indexOfItem(item, row)
                        )
                    }
                }

                Log.e(TAG, "onItemSelected:   check +=$item")
                // Published last, after the tab, index and scroll position have been updated.
                mBrowserViewModel.setSelectedItem(item)
            }
        }
    }
}
