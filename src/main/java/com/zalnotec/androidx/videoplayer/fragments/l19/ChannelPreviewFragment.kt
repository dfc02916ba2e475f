/*
 * Shows a preview panel for whatever item the activity-scoped BrowserViewModel marks as selected,
 * and after a pause plays that item in an ExoPlayer. A new selection clears the panel, stores
 * selectedItem and posts showPreview 100 ms later. showPreview fills images and text for a live
 * channel, VOD, series or menu entry. Live channels go straight to scheduleStartPlayback, while
 * VOD and series first fetch info through MediaInfoFetcher, whose callbacks bind it and schedule
 * playback. startPlayback then resolves a URL and rebuilds the player through preparePlayer. Both
 * handlers post to the main looper, so selectedItem and player are only touched on the UI thread,
 * and the lifecycle callbacks cancel pending runnables before pausing or releasing the player.
 */
package com.zalnotec.androidx.videoplayer.fragments.l19

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView

import com.bumptech.glide.Glide
import com.zalnotec.androidx.videoplayer.MyApplication
import com.zalnotec.androidx.videoplayer.activities.DashBoardActivity
import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity
import com.zalnotec.androidx.videoplayer.animations.ViewAnimations
import com.zalnotec.androidx.videoplayer.fragments.l21.PreviewFragmentL21
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel
import com.zalnotec.androidx.videoplayer.models.MediaInfoModel
import com.zalnotec.androidx.videoplayer.models.MenuModel
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel
import com.zalnotec.androidx.videoplayer.models.SeriesInfoModel
import com.zalnotec.androidx.videoplayer.models.SeriesModel
import com.zalnotec.androidx.videoplayer.models.VodModel
import com.zalnotec.androidx.videoplayer.viewmodel.BrowserViewModel
import com.megatvplussmartv.main.purple.R

import databinding.ChannelPreviewBinding

import java.io.InputStream

import kotlin.random.Random


import com.zalnotec.androidx.videoplayer.animations.AnimatorProvider
import common.ViewModelFactory
import helpers.PlayerFactory
import helpers.ScreenUtils

import support.MediaTypeUtil
import permissions.PermissionHelper

import helpers.DateFormatHelper

import common.MediaInfoFetcher
import common.StringUtils

import listeners.MediaInfoListener

@PermissionHelper
class ChannelPreviewFragment : Fragment(), MediaInfoListener, PlayerView.ControllerVisibilityListener {

    /**
     * The flag lives in the companion, so one value is shared by every instance of the fragment.
     * It is separate from the userVisibleHint handled by the setUserVisibleHint override.
     */
    companion object {
        const val TAG = "ChannelPreviewFragment"
        const val NO_SCHEDULE_MESSAGE = "No schedule data available."

        private var isVisibleToUser: Boolean = true
        fun setVisibleToUser(visible: Boolean) {
            isVisibleToUser = visible
        }

        fun isVisibleToUser(): Boolean {
            return isVisibleToUser
        }
    }

    private val layoutMode = 1
    private var playerView: PlayerView? = null
    /**
     * Written by onSelectedItemChanged, scheduleStartPlayback and onSeriesInfoLoaded, and read by
     * showPreview and startPlayback only when their runnables fire, so whichever write came last
     * decides what is shown or played.
     */
    var selectedItem: Any? = null
    private var previewView: View? = null
    private var _binding: ChannelPreviewBinding? = null
    /**
     * Non-null only after onCreateView has inflated the layout. clear checks _binding directly, so
     * it can be called before the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Both handlers run on the main thread, like the LiveData observer and lifecycle callbacks, so
     * the shared fields need no locking. Each handler carries one runnable that is removed and
     * reposted to debounce it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val playerHandler = Handler(Looper.getMainLooper())
    private lateinit var animator: ViewAnimations
    private lateinit var remoteConfigModel: RemoteConfigModel
    private lateinit var browserViewModel: BrowserViewModel
    private var pendingItem: Any? = null
    /**
     * Replaced by a new instance on every preparePlayer call, and released in onStop and
     * onDestroyView.
     */
    private var player: ExoPlayer? = null
    lateinit var dashBoardActivity: DashBoardActivity
    lateinit var activityContext: DashBoardActivity
    private var mediaSource: MediaSource? = null
    lateinit var connectionInfoModel: ConnectionInfoModel
    private var trackSelector: DefaultTrackSelector? = null
    private var availableCommands: Player.Commands? = null
    private var previousCommands: Player.Commands? = null
    private var currentCommands: Player.Commands? = null

    /**
     * Kept as one instance so that removeCallbacks in scheduleStartPlayback and the lifecycle
     * methods can cancel a start that is still pending.
     */
    val startPlaybackRunnable = Runnable {
        startPlayback()
    }

    /**
     * Resolves a playable URL for the current selectedItem and starts it. A stream_id that already
     * starts with "http" is used as is; otherwise the URL is built from connectionInfoModel. A
     * SeriesModel has no branch here, so it only plays after onSeriesInfoLoaded has replaced
     * selectedItem with the fetched SeriesInfoModel.
     */
    private fun startPlayback() {
        selectedItem?.let {
            // Stays empty when no branch matches or the needed id is missing, and the check after
            // the when then skips playback.
            var url = ""

            when (it) {
                is LiveChannelWithEpgModel -> {
                    if (it.liveTVModel.stream_id != null) {
                        url = (if (it.liveTVModel.stream_id?.startsWith("http") == true) {
                            it.liveTVModel.stream_id
                        } else {
                            DateFormatHelper.buildStreamUrl(
                                activityContext,
                                connectionInfoModel,
                                "live",
                                it.liveTVModel?.stream_id,
                                "ts",
                                it.liveTVModel?.linkTS,
                                it.liveTVModel?.linkM3u8
                            )
                        })!!
                    }
                }
                is SeriesInfoModel -> {
                    if (!it.episodesList.isNullOrEmpty()) {
                        // Only the first entry of episodesList is previewed. Its series_id decides
                        // whether a ready URL exists, but the built URL uses that episode's own id
                        // and container_extension.
                        val seriesId = it.episodesList!![0].series_id!!
                        url = (if (seriesId.startsWith("http")) {
                            seriesId
                        } else {
                            DateFormatHelper.buildStreamUrl(
                                activityContext,
                                connectionInfoModel,
                                "series",
                                it.episodesList!![0].id,
                                it.episodesList!![0].container_extension,
                                "",
                                ""
                            )
                        })!!
                    }
                }
                is VodModel -> {
                    // For VOD the stream_id is first taken as the URL, then replaced by a built
                    // "movie" URL using container_extension unless it already starts with "http".
                    if (!it.stream_id.isNullOrEmpty()) {
                        url = it.stream_id!!
                        if (!url.startsWith("http")) {
                            url = DateFormatHelper.buildStreamUrl(
                                activityContext,
                                connectionInfoModel,
                                "movie",
                                it.stream_id,
                                it.container_extension,
                                "",
                                ""
                            )!!
                        }
                    }
                }
            }
            // return@let only leaves this lambda, so an item without a URL leaves the current
            // player untouched.
            if (url.isEmpty()) return@let
            // Each start rebuilds the player, so every preview gets a fresh ExoPlayer and a fresh
            // PlayerEventListener.
            preparePlayer()
            player!!.playWhenReady = true
            val uri: Uri = Uri.parse(url)
            // The content type is inferred from the URI alone, with no override extension, and the
            // resulting MIME type is set on the MediaItem as a hint for choosing the media source.
            val mimeType = MediaTypeUtil.getMimeType(
                MediaTypeUtil.inferContentType(uri, null)
            )
            val mediaItemBuilder = MediaItem.Builder()
            mediaItemBuilder.setUri(uri)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle("tesss").build()
                )
                .setMimeType(mimeType)
            // Passing true resets the position, so each item starts from zero before the optional
            // random seek below.
            player!!.setMediaItem(mediaItemBuilder.build(), true)
            player!!.prepare()
            if (it !is LiveChannelWithEpgModel) {
                // Start non-live previews at a random point between 5 and 15 minutes
                player?.seekTo((300000..900000).random(Random).toLong())
            }
            playerView!!.onResume()
        }
    }

    /**
     * A single instance, so schedulePreviewUpdate can remove a pending preview before posting the
     * next one.
     */
    private var showPreviewRunnable = Runnable {
        showPreview()
    }

    /**
     * Fades in the preview image, then branches on the item's type. Entries named "+" get no
     * preview. Inside PreviewFragmentL21 only the image and data loading happen; elsewhere the
     * name and number fields are also animated, and VOD and series hide the station logo.
     */
    private fun showPreview() {
        binding.let { binding ->
            selectedItem?.let {
                animator.fadeIn(arrayOf(binding.previewImage), 400L)
                Log.e(TAG, "hello..........: $it")
                when (it) {
                    is LiveChannelWithEpgModel -> {

                        if (isInPreviewL21()) {
                            if (it.liveTVModel.name != "+") {
                                val url = if (!it.liveTVModel?.stream_icon.isNullOrEmpty())
                                    it.liveTVModel?.stream_icon.toString() else ""
                                animator.loadImage(
                                    binding.previewImage,
                                    url,
                                    R.drawable.new_ic_tv
                                )
                                // Live channels go straight to playback. VOD and series first
                                // fetch info, and their playback is scheduled from onMovieInfoLoaded
                                // or onSeriesInfoLoaded.
                                scheduleStartPlayback(it)
                            } else {
                                pendingItem = null
                            }
                        } else {
                            if (it.liveTVModel.name != "+") {
                                val url = if (!it.liveTVModel?.stream_icon.isNullOrEmpty())
                                    it.liveTVModel?.stream_icon.toString()
                                else ""
                                // zip pairs each view with its text: channelName receives the name
                                // and channelNumber the channel number as a string. Both lists
                                // have two entries, so no pair is lost.
                                val itemDetails = listOf(binding.channelName, binding.channelNumber)
                                val values = listOf(it.liveTVModel.name, it.liveTVModel.num.toString())
                                val itemList = itemDetails.zip(values)
                                animator.animateTextChanges(itemList)
                                Log.e(TAG, "setupObservers: called  preview_image url=$url")
                                animator.loadImage(
                                    binding.previewImage, url, R.drawable.new_ic_tv
                                )
                                // Only live channels show the station logo, loaded from the same
                                // icon URL as the preview image.
                                binding.previewStationLogo.visibility = View.VISIBLE
                                animator.loadImage(
                                    binding.previewStationLogo, url, R.drawable.new_ic_tv
                                )
                                scheduleStartPlayback(it)
                            } else {
                                pendingItem = null
                            }
                        }
                    }
                    is VodModel -> {
                        if (isInPreviewL21()) {
                            if (it.name != "+") {
                                pendingItem = it

                                // The VOD branches pass true to getInfoApiUrl and the series
                                // branches pass false.
                                val infoUrl = FetchDataActivity.getInfoApiUrl(
                                    true,
                                    connectionInfoModel
                                )
                                // The fragment is passed as the listener, so the reply arrives
                                // through its MediaInfoListener callbacks, onMovieInfoLoaded on
                                // success and onRequestFailed on error.
                                MediaInfoFetcher().fetchMovieInfo(
                                    activityContext,
                                    connectionInfoModel,
                                    this@ChannelPreviewFragment,
                                    null,
                                    it.stream_id,
                                    SeriesInfoModel(),
                                    it,
                                    infoUrl
                                )
                            } else {
                                pendingItem = null
                            }
                        } else {
                            if (it.name != "+") {
                                binding.previewStationLogo.visibility = View.GONE
                                pendingItem = it

                                // For VOD the two fields that hold name and number for channels
                                // show the name and category_name instead.
                                val values = listOf(it.name, it.category_name)
                                val itemDetails =
                                    listOf(binding.channelName, binding.channelNumber)
                                val itemList = itemDetails.zip(values)
                                animator.animateTextChanges(itemList)
                                val infoUrl = FetchDataActivity.getInfoApiUrl(
                                    true,
                                    connectionInfoModel
                                )
                                MediaInfoFetcher().fetchMovieInfo(
                                    activityContext,
                                    connectionInfoModel,
                                    this@ChannelPreviewFragment,
                                    null,
                                    it.stream_id,
                                    SeriesInfoModel(),
                                    it,
                                    infoUrl
                                )

                            } else {
                                pendingItem = null
                            }

                        }
                    }
                    is SeriesModel -> {
                        // Reset for every series, whether or not the entry is "+".
                        pendingItem = null
                        if (isInPreviewL21()) {
                            if (it.name != "+") {
                                val infoUrl = FetchDataActivity.getInfoApiUrl(
                                    false,
                                    connectionInfoModel
                                )
                                // The reply reaches onSeriesInfoLoaded, which acts only if its
                                // series_id still matches the selected SeriesModel, so a late
                                // reply for a series the user has moved past is dropped.
                                MediaInfoFetcher().fetchSeriesInfo(
                                    activityContext,
                                    connectionInfoModel,
                                    this@ChannelPreviewFragment,
                                    null,
                                    it.series_id,
                                    SeriesInfoModel(),
                                    it,
                                    infoUrl
                                )
                            }
                        } else {
                            if (it.name != "+") {
                                binding.previewStationLogo.visibility = View.GONE

                                val values = listOf(it.name, it.category_name)
                                val itemDetails =
                                    listOf(binding.channelName, binding.channelNumber)

                                val itemList = itemDetails.zip(values)
                                animator.animateTextChanges(itemList)
                                val infoUrl = FetchDataActivity.getInfoApiUrl(
                                    false,
                                    connectionInfoModel
                                )
                                MediaInfoFetcher().fetchSeriesInfo(
                                    activityContext,
                                    connectionInfoModel,
                                    this@ChannelPreviewFragment,
                                    null,
                                    it.series_id,
                                    SeriesInfoModel(),
                                    it,
                                    infoUrl
                                )
                            }
                        }
                    }
                    is MenuModel -> {
                        Log.e(TAG, "setupObservers: called  MenuModel item= .......1")
                        // Each listed menuConstant value loads its own drawable with an empty URL.
                        // A value with no branch leaves the preview image as clear left it.
                        when (it.menuConstant) {
                            1 -> {
                                animator.loadImage(
                                    binding.previewImage,
                                    "",
                                    R.drawable.l19_preview_search
                                )
                            }
                            2 -> {
                                Log.e(
                                    TAG,
                                    "setupObservers: called  MenuModel item= .......DASHBOARD_MENU_LIVETV"
                                )
                                animator.loadImage(
                                    binding.previewImage,
                                    "",
                                    R.drawable.l19_preview_live_tv
                                )
                            }
                            3 -> {
                                animator.loadImage(
                                    binding.previewImage,
                                    "",
                                    R.drawable.l19_preview_epg
                                )
                            }
                            4 -> {
                                Log.e(
                                    TAG,
                                    "setupObservers: called  MenuModel item= .......DASHBOARD_MENU_VOD"
                                )
                                animator.loadImage(
                                    binding.previewImage,
                                    "",
                                    R.drawable.l19_preview_vod
                                )
                            }
                            5 -> {
                                animator.loadImage(
                                    binding.previewImage,
                                    "",
                                    R.drawable.l19_preview_series
                                )
                            }
                            7 -> {
                                animator.loadImage(
                                    binding.previewImage,
                                    "",
                                    R.drawable.l19_preview_vpn
                                )
                            }
                            8 -> {
                                animator.loadImage(
                                    binding.previewImage,
                                    "",
                                    R.drawable.l19_preview_recent
                                )
                            }
                            9 -> {
                                animator.loadImage(
                                    binding.previewImage,
                                    "",
                                    R.drawable.l19_preview_fav
                                )
                            }
                            10 -> {
                                animator.loadImage(
                                    binding.previewImage,
                                    "",
                                    R.drawable.l19_preview_settings
                                )
                            }
                            11 -> {
                                animator.loadImage(
                                    binding.previewImage,
                                    "",
                                    R.drawable.l19_preview_catchup
                                )
                            }
                            12 -> {
                                animator.loadImage(
                                    binding.previewImage,
                                    "",
                                    R.drawable.l19_preview_recording
                                )
                            }
                            13 -> {
                                animator.loadImage(
                                    binding.previewImage,
                                    "",
                                    R.drawable.l19_preview_multiscreen
                                )
                            }
                        }
                    }
                    else -> {
                        // Any other item type gets the default movie background.
                        animator.loadImage(
                            binding.previewImage,
                            "",
                            R.drawable.ic_default_movie_bg_new
                        )
                    }
                }
            }
        }
    }
    /**
     * connectionInfoModel is copied from the activity here, before the observer is registered, so
     * no selection can reach showPreview or startPlayback before it is set. A missing activity
     * throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        connectionInfoModel = dashBoardActivity.connectionInfoModel
        Log.e(TAG, "onActivityCreated: ChannelPreviewFragment called")
        // The view model is scoped to the activity, so fragments of the same activity share one
        // BrowserViewModel, which is how selections made elsewhere reach this preview.
        activity?.let { activity: FragmentActivity ->
            browserViewModel = ViewModelProviders.of(activity, ViewModelFactory.getViewModelFactory(
                activity
            )).get(BrowserViewModel::class.java)
            setupObservers()
        } ?: throw Exception("Invalid Activity")
    }
    /**
     * The host is cast to DashBoardActivity, so any other host fails with a ClassCastException.
     * Setting userVisibleHint to false goes through the override below, whose clear call returns
     * at once because no binding exists yet. Registering the animator recursively gives it
     * lifecycle callbacks for nested child fragments too.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        dashBoardActivity = activity as DashBoardActivity
        activityContext = dashBoardActivity
        userVisibleHint = false
        remoteConfigModel = MyApplication.getRemoteConfig()
        animator = AnimatorProvider.provideAnimator()
        childFragmentManager.registerFragmentLifecycleCallbacks(animator, true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = ChannelPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Both runnables are removed before the release, so neither can fire afterwards against a
     * released player or a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainHandler.removeCallbacks(showPreviewRunnable)
        playerHandler.removeCallbacks(startPlaybackRunnable)
        player?.release()
    }

    /**
     * Pausing only stops playback without releasing the player. A start still pending is
     * cancelled, so a preview scheduled just before the pause never begins.
     */
    override fun onPause() {
        super.onPause()
        mainHandler.removeCallbacks(showPreviewRunnable)
        playerHandler.removeCallbacks(startPlaybackRunnable)
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * After the release, player still holds the released instance; the next startPlayback replaces
     * it through preparePlayer.
     */
    override fun onStop() {
        super.onStop()
        mainHandler.removeCallbacks(showPreviewRunnable)
        playerHandler.removeCallbacks(startPlaybackRunnable)
        playerView?.onPause()
        player?.release()
    }

    /**
     * playerView is looked up before preparePlayer, which dereferences it with !!. The QR poster
     * is shown only under PreviewFragmentL21 and is hidden otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerView = view.findViewById(R.id.player_view)
        if (isInPreviewL21()) {
            showAppAnnouncement()
        } else {
            binding.clQrPoster.visibility = View.GONE
        }
        preparePlayer()
        applyBannerGuideline()
    }

    /**
     * A nested rather than inner class, so it reaches the views only through the references passed
     * to its constructor. When playback is ready it swaps the still image for the video.
     */
    class PlayerEventListener(
        var previewImage: ImageView,
        var playerView: PlayerView,
        var animator: ViewAnimations,
        var overlayView: View?
    ) : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Log.e(TAG, "onPlayerStateChanged playWhenReady: $playWhenReady")
            Log.e(TAG, "onPlayerStateChanged state: ${playbackState == Player.STATE_READY}")
            // Only the READY state with playWhenReady true triggers the swap. Buffering, paused
            // and ended states do nothing, while a return to READY after rebuffering runs the
            // fades again.
            if (playbackState == Player.STATE_READY && playWhenReady) {
                animator.loadImage(
                    previewImage,
                    "",
                    R.drawable.empty
                )
                overlayView?.visibility = View.VISIBLE
                animator.fadeOut(arrayOf(previewImage), 600L)
                animator.fadeIn(arrayOf(overlayView), 600L)
            }
        }

        override fun onLoadingChanged(isLoading: Boolean) {

        }

    }

    /**
     * Called once from onViewCreated with no media item and again from every startPlayback. The
     * overlay fades out first, so the old picture stays hidden until the new listener fades it
     * back in.
     */
    private fun preparePlayer() {
        animator.fadeOut(arrayOf(binding.channelPreviewOverlay), 600L)
        val loadControl = PlayerFactory()
        // The player of the previous preview, if any, is let go before its successor is built.
        player?.release()
        player = loadControl.buildPlayer(
            activityContext,
            playerView!!
        )
        // Kept from the same factory that built this player, so it matches the current instance.
        trackSelector = loadControl.getTrackSelector()
        player?.addListener(
            PlayerEventListener(
                binding.previewImage,
                playerView!!,
                animator,
                binding.channelPreviewOverlay
            )
        )
        // Passing true lets the player manage audio focus itself.
        player?.setAudioAttributes(AudioAttributes.DEFAULT, true)
        player?.playWhenReady = true
        playerView!!.player = player
        playerView!!.onResume()
        player?.prepare()
    }

    /**
     * Hiding the fragment clears the panel before the superclass records the hint. clear returns
     * early when no view exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isVisibleToUser) clear("setUserVisibleHint")
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onRequestStarted() {}

    override fun onVisibilityChanged(visibility: Int) {}
    override fun onResultStream(inputStream: InputStream?) {}
    override fun onResult(text: String?) {}

    /**
     * A failed request clears the preview image, whatever its arguments.
     */
    override fun onRequestFailed(message: String?, code: Int, isNetwork: Boolean) {
        clearPreviewImage()
    }

    /**
     * Replies that are not a MediaInfoModel are ignored. Playback is scheduled for the current
     * selectedItem, not necessarily for the item this reply was fetched for.
     */
    override fun onMovieInfoLoaded(item: Any) {
        if (item is MediaInfoModel) {
            bindMediaInfo("movie", item)

            scheduleStartPlayback(selectedItem)
        }
    }

    /**
     * Replaces selectedItem with series, so the pending startPlayback sees the object carrying
     * episodesList rather than the SeriesModel that was focused. A reply for a series that is no
     * longer the selected item is ignored.
     */
    override fun onSeriesInfoLoaded(item: Any, series: Any) {
        if (item is MediaInfoModel && (selectedItem as? SeriesModel)?.series_id == (series as? SeriesInfoModel)?.series_id) {
            selectedItem = series
            bindMediaInfo("series", item)
            scheduleStartPlayback(selectedItem)
        }
    }

    /**
     * Shows a placeholder image, then observes selections with viewLifecycleOwner, so the
     * observation ends when the view is destroyed.
     */
    fun setupObservers() {
        Log.e(TAG, "setupObservers: called")
        animator.loadImageResource(
            binding.previewImage,
            R.drawable.dummy_img_test,
            R.drawable.dummy_img_test
        )

        browserViewModel.getSelectedItem().observe(viewLifecycleOwner, this::onItemSelected)
    }

    /**
     * True only when the grandparent fragment is a PreviewFragmentL21. A fragment added directly
     * to the activity has no parent and gets false.
     */
    fun isInPreviewL21(): Boolean {
        return parentFragment?.parentFragment is PreviewFragmentL21
    }

    /**
     * Only the first announcement is shown. The QR image URL is the stored base URL followed by a
     * query that requests a 500x500 image for remoteConfigModel.support_web.
     */
    fun showAppAnnouncement() {
        if (remoteConfigModel.getApp_announcement().isNullOrEmpty()) {
            binding.clQrPoster.visibility = View.GONE
        } else {
            binding.clQrPoster.visibility = View.VISIBLE
            val model = remoteConfigModel.getApp_announcement()[0]
            binding.appAnnouncementTitleTv.text = model.getTitle() ?: ""
            binding.appOverviewTv.text = model.getShortDescription() ?: ""
            Glide
                .with(activityContext)
                .load(MyApplication.getInstance().prefManager.qrImageUrl + "?size=500x500&data=" + remoteConfigModel.support_web)
                .into(binding.singlePromotionImage)
        }
    }

    /**
     * The banner height is screenWidth * height / width, using the two integer resources.
     * Multiplying first avoids truncating the ratio: with a width of 1920 and resources of, say, 9
     * and 16, the result is 1920 * 9 / 16 = 1080, which is then treated as dp and converted to
     * pixels.
     */
    fun applyBannerGuideline() {
        // Returns without change when the fragment has no context.
        val ctx = context ?: return

        val screenWidth = ScreenUtils.getScreenWidth(ctx)
        val bannerHeight =
            screenWidth * ctx.resources.getInteger(R.integer.channel_banner_height) / ctx.resources.getInteger(
                R.integer.channel_banner_width
            )

        val constraintSet = ConstraintSet()
        // Cloning the current constraints means applyTo changes only the guideline offset.
        constraintSet.clone(binding.channelPreviewContainer)
        constraintSet.setGuidelineBegin(
            R.id.channel_preview_banner_guideline,
            ScreenUtils.dpToPx(ctx, bannerHeight)
        )
        constraintSet.applyTo(binding.channelPreviewContainer)
    }

    /**
     * Empties every text and image field of the panel, makes txtChannelNext visible and restores
     * txtChannelNow to bold single-line text. source is used only in the log line.
     */
    fun clear(source: String?) {
        if (_binding == null) return
        binding.run {
            previewImage?.setImageResource(0)
            Log.e(TAG, "clear: called $source")
            txtChannelNext?.visibility = View.VISIBLE

            channelNumber?.text = ""
            channelName?.text = ""
            channelInfo?.text = ""
            txtChannelNext?.text = ""

            sublanguageIcon?.setImageResource(0)
            previewStationLogo?.setImageResource(0)
            hdIcon?.setImageResource(0)
            channelIcon?.setImageResource(0)
            channelDuration?.text = ""
            rating?.text = ""
            channelVoteAverage?.text = ""
            channelRelease?.text = ""
            channelGenre?.text = ""
            runningTimeDirection?.text = ""
            channelPlot?.text = ""
            txtChannelNow?.text = ""
            txtChannelProgrammingTime?.text = ""

            txtChannelNow?.setTypeface(null, Typeface.BOLD)
            txtChannelNow?.maxLines = 1
            txtChannelNow?.isSingleLine = true
        }
    }

    /**
     * Builds the grouping line from release date and genre. A date "R" and genre "Drama" give "R |
     * Drama", an empty date gives "Drama", and both empty give "". Outside PreviewFragmentL21 that
     * line and the plot are animated in, and a back image, when present, replaces the preview
     * image with vod_bg as fallback.
     */
    fun bindMediaInfo(type: String, mediaInfo: MediaInfoModel?) {
        val backImage = if (mediaInfo != null && activityContext != null) mediaInfo.back_image else null
        val isReleaseDateEmpty = StringUtils.isEmpty(mediaInfo!!.getRelease_date())

        val grouping = if (!isReleaseDateEmpty) {
            mediaInfo.getRelease_date() + (if (!mediaInfo.genre.isNullOrEmpty()) " | " + mediaInfo.genre else "")
        } else {
            (if (!mediaInfo.genre.isNullOrEmpty()) mediaInfo.genre else "")!!
        }
        if (!isInPreviewL21()) {
            val values = listOf(grouping, if (!mediaInfo.plot.isNullOrEmpty()) mediaInfo.plot else "")
            val itemDetails = listOf(binding.runningTimeDirection, binding.channelPlot)
            val itemList = itemDetails.zip(values)
            animator.animateTextChanges(itemList)
        }
        if (backImage != null) {
            animator.loadImage(binding.previewImage, backImage, R.drawable.vod_bg)
        }
    }


    /**
     * Called by the observer for each selection and logs its class before passing it on.
     */
    private fun onItemSelected(item: Any?) {
        Log.e(TAG, "setupObservers:selectedItem-> ${item!!::class.java} ")
        onSelectedItemChanged(item)
    }

    /**
     * Debounces playback: each call removes the pending start and posts a new one. If focus moves
     * from A to B within 2 s, only B plays, 2 s after the last call.
     */
    fun scheduleStartPlayback(item: Any?) {
        selectedItem = item
        playerHandler.removeCallbacks(startPlaybackRunnable)
        playerHandler.postDelayed(startPlaybackRunnable, 2000L)
    }

    /**
     * A playing player is stopped, not released. The pending start runnable is not removed here;
     * when it fires it reads selectedItem, so it acts on this new item.
     */
    fun onSelectedItemChanged(item: Any?) {
        if (player != null && player!!.isPlaying) {
            player?.stop()
        }
        animator.fadeOut(arrayOf(binding.channelPreviewOverlay), 600L)
        clear("updatePreview")
        selectedItem = item
        schedulePreviewUpdate()
    }

    fun clearPreviewImage() {
        binding.previewImage?.setImageResource(0)
    }

    /**
     * Debounces the preview by 100 ms. While the user scrolls quickly, each selection removes the
     * previous pending preview, so only the last one is drawn.
     */
    fun schedulePreviewUpdate() {
        mainHandler.removeCallbacks(showPreviewRunnable)
        mainHandler.postDelayed(showPreviewRunnable, 100L)
    }

    /**
     * Appends "'s" only when count is above 1: with type "Season", 1 gives "1 Season", 2 gives "2
     * Season's" and 0 gives "0 Season".
     */
    fun formatCount(count: Int, type: String): String = "$count ${if (count > 1) "$type's" else type}"

}
