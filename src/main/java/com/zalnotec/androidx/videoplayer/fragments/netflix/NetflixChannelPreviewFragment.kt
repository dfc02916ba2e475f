/*
 * Drives a preview panel that follows the item selected in the activity-scoped BrowserViewModel,
 * showing artwork, title and details and then playing a stream preview. A selection goes through
 * updatePreview, which clears the panel, then through three main-thread Handlers into loadPreview
 * (100 ms), fetchMediaInfo (200 ms) and playSelected (2000 ms). Each Handler removes its pending
 * runnable before posting, so rapid selections collapse into one run. Movies and series first ask
 * MediaInfoFetcher for details, and its callbacks onMovieInfoLoaded and onSeriesInfoLoaded fill
 * the text and schedule playback. playSelected rebuilds the ExoPlayer through setupPlayer each
 * time, and PlayerEventListener swaps the still image for the video once the player is ready;
 * selectedItem is the shared state, read only when a delayed runnable fires.
 */
package com.zalnotec.androidx.videoplayer.fragments.netflix

import android.annotation.SuppressLint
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
import androidx.lifecycle.ViewModelProviders
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import callbacks.ApiCallback
import callbacks.BrowserModelCallback
import com.bumptech.glide.Glide
import com.zalnotec.androidx.videoplayer.MyApplication
import com.zalnotec.androidx.videoplayer.activities.DashBoardActivity
import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity
import com.zalnotec.androidx.videoplayer.animations.ViewAnimations
import com.zalnotec.androidx.videoplayer.models.BaseModel
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel
import com.zalnotec.androidx.videoplayer.models.MediaInfoModel
import com.zalnotec.androidx.videoplayer.models.MenuModel
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel
import com.zalnotec.androidx.videoplayer.models.SeriesInfoModel
import com.zalnotec.androidx.videoplayer.models.SeriesModel
import com.zalnotec.androidx.videoplayer.models.VodModel
import com.zalnotec.androidx.videoplayer.utils.UtilMethods
import com.zalnotec.androidx.videoplayer.viewmodel.BrowserViewModel
import com.megatvplussmartv.main.purple.R
import databinding.ChannelPreviewBinding
import helpers.DialogCallbacks
import helpers.DateFormatHelper
import com.zalnotec.androidx.videoplayer.animations.AnimatorProvider
import common.ViewModelFactory
import helpers.PlayerFactory
import helpers.ScreenUtils
import helpers.TitleLogoLoader
import common.MediaInfoFetcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.InputStream
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * Suppresses the lint error raised for the Media3 APIs that need an opt-in, such as Util and the
 * player setup calls below.
 */
@SuppressLint("UnsafeOptInUsageError")
class NetflixChannelPreviewFragment : Fragment(), BrowserModelCallback, PlayerView.ControllerVisibilityListener {

    companion object {
        const val NO_SCHEDULE_MESSAGE = "No schedule data available."
        const val TAG  = "NFChannelPreviewFrag"

        /**
         * Declared in the companion, so one value is shared by every instance of this fragment in
         * the process.
         */
        var previewEnabled = true

    }

    private var _binding : ChannelPreviewBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout; clearPreview checks _binding
     * directly so it can run when no view exists yet.
     */
    val binding get() = _binding!!
    /**
     * Set in onCreate by casting the host, so hosting this fragment in any activity other than
     * DashBoardActivity throws ClassCastException.
     */
    lateinit var dashBoardActivity: DashBoardActivity
    /**
     * Copied from the activity in onActivityCreated; playSelected and loadPreview need it to build
     * stream URLs and API keys.
     */
    lateinit var connectionInfoModel: ConnectionInfoModel
    var playerView: PlayerView? = null
    var player: ExoPlayer? = null

    lateinit var animator: ViewAnimations
    /**
     * Set only for a VodModel selection and reset for placeholder and series items; setInfo reads
     * it just for logging.
     */
    var previewItem: Any? = null
    /**
     * Read by fetchMediaInfo when fetchRunner fires, not when it is posted, so the latest
     * scheduleFetch call wins.
     */
    var pendingModel: BaseModel? = null
    /**
     * Holds the one-minute ticker from setRemainingTime; it is disposed on every new selection and
     * in onDestroyView so only one ticker updates infoText.
     */
    var streamDisposable: Disposable? = null
    var fetchDisposable: Disposable? = null
    var tmdbDisposable: Disposable? = null
    var pendingDisposable: Disposable? = null
    private val fragmentId = 1
    /**
     * Written by updatePreview, schedulePreview and onSeriesInfoLoaded, and read by loadPreview
     * and playSelected when their runnables fire.
     */
    var selectedItem: Any? = null

    /**
     * Three separate main-looper handlers let the info, fetch and play delays be cancelled
     * independently with removeCallbacks.
     */
    val previewHandler = Handler(Looper.getMainLooper())
    val playHandler = Handler(Looper.getMainLooper())
    val fetchHandler = Handler(Looper.getMainLooper())
    lateinit var remoteConfig: RemoteConfigModel
    var overlayView: View? = null
    lateinit var mBrowserViewModel: BrowserViewModel
    lateinit var mContext: DashBoardActivity
    var mediaSource: MediaSource? = null
    var stateListener: Player.Listener? = null
    var trackSelector: DefaultTrackSelector? = null
    var trackSelectorParameters: DefaultTrackSelector.Parameters? = null

    /**
     * Runs after onViewCreated, so the view lifecycle owner and binding used by observeViewModel
     * already exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        connectionInfoModel = dashBoardActivity.connectionInfoModel
        Log.e(TAG, "onActivityCreated: ChannelPreviewFragment called" )

        // The provider is scoped to the activity, so any other component using the activity's
        // provider gets the same BrowserViewModel and its selections reach this fragment.
        val viewModelProvider = ViewModelProviders.of(requireActivity(), ViewModelFactory.provideViewModelFactory(requireActivity()))

        mBrowserViewModel =
            viewModelProvider.get(BrowserViewModel::class.java)?: throw Exception("Invalid Activity")
        observeViewModel()
    }

    /**
     * Fields are filled before super.onCreate; requireActivity works here because the fragment is
     * already attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        dashBoardActivity = requireActivity() as DashBoardActivity
        mContext = dashBoardActivity
        this.userVisibleHint = false
        remoteConfig = MyApplication.getRemoteConfig()
        animator = AnimatorProvider.create()
        // The true flag also registers for fragments nested below the direct children.
        childFragmentManager.registerFragmentLifecycleCallbacks(animator, true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View?{
            _binding = ChannelPreviewBinding.inflate(inflater, container, false)
            return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * Cancels the delayed info and play runnables and releases the player so nothing touches the
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        previewHandler.removeCallbacks(previewRunnable)
        playHandler.removeCallbacks(refreshRunnable)
        player?.release()
        streamDisposable?.dispose()
    }

    /**
     * Only pauses playback; the player is kept, and cancelling the runnables stops a delayed
     * playSelected from starting it again.
     */
    override fun onPause() {
        super.onPause()
        previewHandler.removeCallbacks(previewRunnable)
        playHandler.removeCallbacks(refreshRunnable)
        player?.setPlayWhenReady(false)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStart() {
        super.onStart()

    }

    /**
     * Releases the player; the next playSelected goes through setupPlayer, which creates a new
     * one.
     */
    override fun onStop() {
        super.onStop()
        previewHandler.removeCallbacks(previewRunnable)
        playHandler.removeCallbacks(refreshRunnable)
        playerView?.onPause()
        player?.release()
    }

    /**
     * A player is attached right away, before any media is set, and the banner guideline is sized
     * from the screen width.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerView = view.findViewById(R.id.player_view)
        setupPlayer()
        adjustGuideline()
    }

    /**
     * Clears the panel when the fragment becomes hidden, before the superclass records the new
     * hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (!isVisibleToUser) {
            clearPreview("setUserVisibleHint")
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onRequestStarted() {

    }

    override fun onResult(result: String?) {

    }

    /**
     * Stores the item passed back by the fetcher as selectedItem, so a SeriesInfoModel with
     * episodes reaches playSelected's series branch two seconds later.
     */
    override fun onSeriesInfoLoaded(mediaInfoModel: Any, selectedItem: Any) {
        if (mediaInfoModel is MediaInfoModel) {
            this.selectedItem = selectedItem
            setInfo("series", mediaInfoModel)
            schedulePreview(this.selectedItem)
            TitleLogoLoader().loadLogo(
                mediaInfoModel.name,
                mContext,
                binding.previewTitle,
                null,
            mediaInfoModel.name
            )
        }
    }

    /**
     * Keeps the current selectedItem, which updatePreview set to the VodModel, and adds the title
     * logo from loadTmdbInfo.
     */
    override fun onMovieInfoLoaded(mediaInfoModel: Any) {
        if (mediaInfoModel is MediaInfoModel) {
            setInfo("movie", mediaInfoModel)
            loadTmdbInfo(mediaInfoModel)
            schedulePreview(this.selectedItem)
        }
    }

    override fun onResultStream(inputStream: InputStream?) {

    }

    override fun onVisibilityChanged(visibility: Int) {

    }

    /**
     * On any failed request only the main image is cleared; the text views keep their content.
     */
    override fun onRequestFailed(message: String?, code: Int, isNetwork: Boolean) {
        clearImage()
    }

    /**
     * Shows the remaining time at once, then restarts a ticker that lowers it by one minute per
     * tick until the next selection or onDestroyView disposes it.
     */
    fun setRemainingTime(totalDuration: Long) {
        val text = String.format("~ %s",
            DialogCallbacks.formatDuration(totalDuration)
        )
        val views = listOf(binding.infoText)
        val labels = listOf(
            DialogCallbacks.formatLabel(text)
        )
        animator.animateChange(views.zip(labels), false)
        streamDisposable?.dispose()
        // interval emits 0 after the first minute, hence tick + 1: with totalDuration of 90
        // minutes the label reads 89 minutes after one minute and 88 after two; observeOn keeps
        // the view updates on the main thread.
        streamDisposable = Observable.interval(1, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tick: Long ->
                val updatedText =
                    String.format(
                        "~ %s",
                        DialogCallbacks.formatDuration(
                            totalDuration - TimeUnit.MINUTES.toMillis(tick + 1L)
                        )
                    )
                val updateViews = listOf(binding.infoText)
                val updateLabels = listOf(
                    DialogCallbacks.formatLabel(
                        updatedText
                    )
                )
                animator.animateChange(updateViews.zip(updateLabels), false)

            }
    }

    /**
     * Does nothing when the model has no tmdb_id; otherwise requests the movie with images
     * appended and puts the chosen logo into previewTitle.
     */
    fun loadTmdbInfo(mediaInfoModel: MediaInfoModel) {
        val tmdbId = mediaInfoModel.tmdb_id
        if (tmdbId != null) {
            val apiKey = "YOUR_TMDB_API_KEY"
            // The base URL comes from the app's preference manager, and append_to_response asks
            // for the images and release dates in the same response.
            val url = MyApplication.getInstance().prefManager.tmdbApiUrl + "/3/movie/$tmdbId?api_key=$apiKey&append_to_response=images,release_dates"

            // The anonymous ApiCallback keeps imageUrl as state between onResponse, which fills
            // it, and onSuccess, which uses it.
            com.libsdk.networking.ApiRequestTask(mContext, 11011, url, null, object : ApiCallback {
                var imageUrl: String = ""
                // Relies on onResponse having set imageUrl before this runs; an empty value clears
                // previewTitle instead of loading.
                override fun onSuccess() {
                    if(imageUrl.isNotEmpty()) {
                        Glide.with(mContext).load(imageUrl).into(binding.previewTitle)
                    }else{
                        Glide.with(mContext).clear(binding.previewTitle)
                    }
                }

                // Walks images.logos and takes the first entry whose iso_639_1 is "en" and that
                // has a file_path; an empty or null body leaves imageUrl empty.
                override fun onResponse(result: String?) {
                    if (result != null && (result.length > 0)){
                        val jsonObject = JSONObject(result)
                        jsonObject.has("vote_average")
                        if( jsonObject.has("images")) {
                            val imagesObject = jsonObject.getJSONObject("images")
                            if( imagesObject.getJSONArray("logos") != null){
                                val logosArray = imagesObject.getJSONArray("logos")
                                if (logosArray.length() > 0) {
                                    for (i in 0 until  logosArray.length()) {
                                        val imageItem = logosArray.getJSONObject(i)
                                        if (imageItem.has("iso_639_1")) {
                                            val value = imageItem.getString("iso_639_1")
                                            UtilMethods.log(TAG, "getTMDBInfo:  "+value)
                                            if (value?.toString()?.equals("en") == true && imageItem.has("file_path")) {
                                                // The logo URL is the image base URL plus
                                                // "/t/p/original" plus file_path, and return ends
                                                // the loop at the first English match.
                                                imageUrl = MyApplication.getInstance().prefManager.tmdbImageUrl + "/t/p/original" + imageItem.getString("file_path")
                                                return
                                            }
                                        }
                                    }
                                }else{
                                    // An empty logos array is only logged, so onSuccess later
                                    // clears previewTitle.
                                    UtilMethods.log(TAG, "getTMDBInfo array length..: "+logosArray.length() )
                                }
                            }
                        }
                    }
                }

                override fun onResponseStream(inputStream: InputStream?) {
                }

                override fun onError(errorMsg: String?, code: Int) {

                }

                override fun onPreRequest() {

                }

                override fun getRequestBody(): okhttp3.RequestBody? {
                    return null
                }

                override fun getHeaders(): HashMap<String, String>? {
                    return null
                }

            }).execute()
        }
    }

    /**
     * Each runnable is a single instance, which lets removeCallbacks cancel exactly the pending
     * post before a new one is queued.
     */
    private var previewRunnable = Runnable { loadPreview() }
    val refreshRunnable = Runnable {playSelected()}
    val fetchRunner= Runnable {fetchMediaInfo() }

    /**
     * Runs 200 ms after the last scheduleFetch and does nothing if no model is pending.
     */
    private fun fetchMediaInfo() {
        val model = pendingModel
        if (model != null) {
            MediaInfoFetchTask(
               model,
                this@NetflixChannelPreviewFragment
            ).execute()
        }
    }

    /**
     * Debounces fetches: three calls 50 ms apart leave one fetch, 200 ms after the last call.
     */
    fun scheduleFetch(model: BaseModel?) {
        pendingModel = model
        fetchHandler.removeCallbacks(fetchRunner)
        fetchHandler.postDelayed(fetchRunner, 200L)
    }

    /**
     * Debounces loadPreview to 100 ms after the last selection, so scrolling through a list loads
     * only the item the user stops on.
     */
    private fun scheduleInfoUpdate() {
        previewHandler.removeCallbacks(previewRunnable)
        previewHandler.postDelayed(previewRunnable, 100L)
    }
    /**
     * Restarts the 2000 ms countdown to playSelected; any earlier pending play is dropped, so only
     * an item that stays selected for two seconds plays.
     */
    private fun schedulePreview(selectedItem: Any?) {
        this.selectedItem = selectedItem
        playHandler.removeCallbacks(refreshRunnable)
        playHandler.postDelayed(refreshRunnable, 2000L)
    }
    /**
     * Stops a playing preview, hides the video and clears the text before storing the new item, so
     * old content never shows next to the new title.
     */
    private fun updatePreview(selectedItem: Any?) {
        if(player?.isPlaying() == true){
            player?.stop()
        }
        animator.hideAll(arrayOf<View>(binding.playerContainer), 600)
        clearPreview("updatePreview")
        this.selectedItem = selectedItem
        scheduleInfoUpdate()
    }

    /**
     * Appends "'s" only when count is above 1: 2 and "min" give "2 min's", while 1 and 0 give "1
     * min" and "0 min".
     */
    private fun pluralize(count: Int, unit: String): String {
        return if (count > 1) "$count $unit's" else "$count $unit"
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * added again on the next onActivityCreated.
     */
    private fun observeViewModel() {
        Log.e(TAG, "setupObservers: called")
        // Shows a bundled placeholder image until the first selection arrives.
        animator.loadImageResource(
            binding.previewImage,
            R.drawable.dummy_img_test,
            R.drawable.dummy_img_test
        )
        // Each selection first disposes the remaining-time ticker so it cannot overwrite infoText
        // for the new item.
        mBrowserViewModel.selectedItem.observe(viewLifecycleOwner) { item: Any ->
            Log.e(TAG, "setupObservers:selectedItem-> " + item.javaClass.toString() + " ")
            streamDisposable?.dispose()
            updatePreview(item)
        }
        // Turning playWhenReady off keeps PlayerEventListener from fading the video back in if the
        // player reaches the ready state afterwards.
        mBrowserViewModel.stopPreview.observe(viewLifecycleOwner) { _ ->
            if (player?.isPlaying() == true) {
                player?.stop()
            }
            player?.setPlayWhenReady(false)
            animator.hideAll(arrayOf<View>(binding.playerContainer), 600)
            clearPreview("")
        }
    }

    /**
     * Returns early when no view exists, because setUserVisibleHint can call this outside the view
     * lifecycle; the source string only labels the log line.
     */
    private fun clearPreview(source: String) {
        if (_binding == null) return
        binding.previewImage?.setImageResource(0)
        binding.previewLogo?.setImageResource(0)
        binding.previewTitle?.setImageResource(0)
        binding.titleText?.text = ""
        binding.infoText?.text = ""
        binding.plotText?.text = ""
        Log.e(TAG, "clear: called "+source )
    }
    private fun clearImage() {
        binding.previewImage?.setImageResource(0)
    }
    /**
     * Fills infoText with the release date and genre and plotText with the plot, then loads
     * back_image as the large image with vod_bg as fallback.
     */
    private fun setInfo(type: String, mediaInfoModel: MediaInfoModel) {
        Log.e(TAG, "setInfo: called ")
        val imageUrl = if (mediaInfoModel != null && mContext != null) {
            mediaInfoModel.back_image
        } else null
        val views = listOf(binding.infoText, binding.plotText)
        // The genre is appended only when non-empty: release_date R and genre G give "R | G",
        // while an empty genre gives just "R"; an empty plot becomes "".
        val labels = listOf(
            mediaInfoModel.release_date + if ((mediaInfoModel.genre?.length ?: - 0) != 0) {
                " | " + mediaInfoModel.genre
            } else {
                ""
            },
            if ((mediaInfoModel.plot?.length ?: -0) != 0) {
                mediaInfoModel.plot
            } else {
                ""
            }
        )
        animator.animateChange(views.zip(labels), false)
        // With no back_image the large image is left as it was.
        if(imageUrl != null) {
            animator.loadImage(
                binding.previewImage,
                imageUrl,
                R.drawable.vod_bg
            )
        }
        previewItem?.let { Log.e(TAG, "setInfo: called "+it.javaClass.toString() ) }
    }

    /**
     * Fades the preview image in, then chooses its work by the runtime type of selectedItem; a
     * null selection does nothing.
     */
    private fun loadPreview() {
        val binding = _binding!!
        val selected = selectedItem ?: return
        animator.fadeIn(
            arrayOf<View>(binding.previewImage),
            400
        )
        Log.e(TAG, "hello..........: ")
        // For live channels the stream icon is used for both images, and playback is scheduled at
        // once because no info callback comes first.
        if (selected is LiveChannelWithEpgModel) {
            if (selected.liveTVModel.getName() != "+") {
                val thumbnailUrl = selected.liveTVModel.getStream_icon()
                animator.animateChange(
                    listOf(binding.titleText).zip(listOf(
                        selected.liveTVModel.getName()
                    )
                ), false)
                Log.e(TAG, "setupObservers: called  preview_image url="+thumbnailUrl )
                animator.loadImage(binding.previewImage, thumbnailUrl, R.drawable.ic_smart_tv_new_logo)
                animator.loadImage(binding.previewTitle, thumbnailUrl, R.drawable.ic_smart_tv_new_logo)

                // Both delays start here: the info fetch after 200 ms and playback after 2000 ms.
                schedulePreview(selectedItem)
                scheduleFetch(selected as BaseModel)
            } else {
                previewItem = null
            }
        } else if (selected is LiveChannelModel) {
            if (selected.name != "+") {
                val thumbnailUrl = selected.stream_icon
                animator.animateChange(
                    listOf(binding.titleText).zip(listOf(
                        selected.name
                    )
                ), false)
                Log.e(TAG, "setupObservers: called  preview_image url="+thumbnailUrl )
                animator.loadImage(
                    binding.previewImage, thumbnailUrl,
                    R.drawable.ic_smart_tv_new_logo
                )
                animator.loadImage(
                    binding.previewTitle, thumbnailUrl,
                    R.drawable.ic_smart_tv_new_logo
                )
                schedulePreview(selectedItem)
                scheduleFetch(selected as BaseModel)
            } else {
                previewItem = null
            }
        }else if(selected is VodModel) {
            if(selected.name != "+") {
                previewItem = selected
                animator.animateChange(
                    listOf(binding.titleText).zip(listOf(
                        selected.name
                    )
                ), false)

                // getApiKeys takes true for the movie request and false for the series request
                // below.
                val keysVOD = FetchDataActivity.getApiKeys(true, connectionInfoModel)
                MediaInfoFetcher()
                    .fetchMovieInfo(mContext, connectionInfoModel, this, null, selected.stream_id, SeriesInfoModel(), selected, keysVOD)
            }else{
                previewItem = null
            }
        }else if(selected is SeriesModel) {
            // previewItem is reset for every series, placeholder or not.
            previewItem = null
            if(selected.name != "+") {
                animator.animateChange(
                    listOf(binding.titleText).zip(listOf(
                        selected.name
                    )
                ), false)
                // For a SeriesModel only the title is set here; onSeriesInfoLoaded fills the rest
                // and schedules playback.
                val keys = FetchDataActivity.getApiKeys(false, connectionInfoModel)
                MediaInfoFetcher()
                    .fetchSeriesInfo(mContext, connectionInfoModel, this, null, selected.series_id, SeriesInfoModel(), selected, keys)
            }
        }else if(selected is MenuModel){
            Log.e(TAG, "setupObservers: called  MenuModel item= .......1" )
            // Constants without a branch, such as 6 or 14, load nothing, so the image cleared by
            // updatePreview stays empty.
            when (selected.getMenuConstant()){
                1 ->{
                    animator.loadImage(
                        binding.previewImage, "",
                        R.drawable.l19_preview_search
                    )
                }
                2 ->{
                    Log.e(TAG, "setupObservers: called  MenuModel item= .......DASHBOARD_MENU_LIVETV" )
                    animator.loadImage(
                        binding.previewImage, "",
                        R.drawable.l19_preview_live_tv

                    )
                }
                3 ->{
                    animator.loadImage(
                        binding.previewImage, "",
                        R.drawable.l19_preview_epg
                    )

                }
                4 ->{
                    Log.e(TAG, "setupObservers: called  MenuModel item= .......DASHBOARD_MENU_VOD" )
                    animator.loadImage(
                        binding.previewImage, "",
                        R.drawable.l19_preview_vod
                    )
                }
                5 ->{
                    animator.loadImage(
                        binding.previewImage, "",
                        R.drawable.l19_preview_series
                    )
                }
                7 ->{
                    animator.loadImage(
                        binding.previewImage, "",
                        R.drawable.l19_preview_vpn
                    )
                }
                8 ->{
                    animator.loadImage(
                        binding.previewImage, "",
                        R.drawable.l19_preview_recent
                    )
                }
                9 ->{
                    animator.loadImage(
                        binding.previewImage, "",
                        R.drawable.l19_preview_fav
                    )
                }
                10 ->{
                    animator.loadImage(
                        binding.previewImage, "",
                        R.drawable.l19_preview_settings
                    )
                }
                11 ->{
                    animator.loadImage(
                        binding.previewImage, "",
                        R.drawable.l19_preview_catchup
                    )
                }
                12 ->{
                    animator.loadImage(
                        binding.previewImage, "",
                        R.drawable.l19_preview_recording
                    )
                }
                13 ->{
                    animator.loadImage(
                        binding.previewImage, "",
                        R.drawable.l19_preview_multiscreen
                    )
                }
            }
        }else{
            // Any other item type shows the default movie background.
            animator.loadImage(
                binding.previewImage, "",
                R.drawable.ic_default_movie_bg_new
            )
        }
    }

    /**
     * Builds a stream URL for the current selection, recreates the player and starts playback;
     * selection types with no branch here never play.
     */
    private fun playSelected() {
        // An info callback that arrives after the user left schedules this too; nothing plays
        // then.
        if (!isResumed) return
        // The item is read now, not when scheduled, so it is the latest one stored by
        // schedulePreview or onSeriesInfoLoaded.
        val selected = selectedItem ?: return

        var previewUrl = ""
        var isLive = false
        // A stream id that already starts with "http" is used as-is; otherwise buildStreamUrl
        // builds a live URL with "ts" and passes both the TS and M3U8 links.
        if (selected is LiveChannelWithEpgModel) {
            isLive = true
            if (selected.liveTVModel.getStream_id() != null ) {
                previewUrl =
                    if (selected.liveTVModel.getStream_id()?.startsWith("http") == true) selected.liveTVModel.getStream_id()
                    else DateFormatHelper.buildStreamUrl(mContext,connectionInfoModel,
                        "live", selected.liveTVModel.getStream_id(),"ts", selected.liveTVModel.getLinkTS(),selected.liveTVModel.getLinkM3u8())

            }
        }else if(selected is SeriesInfoModel) {
            // Uses the first episode only; a series with a null or empty episode list leaves the
            // URL empty and nothing plays.
            val series = selected
            if (series.episodesList != null && !series.episodesList.isEmpty()) {
                previewUrl = series.episodesList[0].series_id
                if (previewUrl.startsWith("http")) {
                    previewUrl = series.episodesList[0].series_id.toString()
                } else {
                    previewUrl = DateFormatHelper.buildStreamUrl(mContext,connectionInfoModel, "series",
                        series.episodesList[0].id, series.episodesList[0].container_extension,"","")
                }
            }
        }else if(selected is VodModel) {
            // A stream id starting with "http" is used directly; otherwise a movie URL is built
            // from the id and container_extension.
            if (selected.stream_id?.isNotEmpty() == true) {
                previewUrl = selected.getStream_id().toString()
                if (previewUrl.isNotEmpty() && previewUrl.startsWith("http")) {
                } else {
                    previewUrl = DateFormatHelper.buildStreamUrl(mContext,connectionInfoModel,
                        "movie", selected.stream_id, selected.container_extension,"","")
                }
            }
        }
        // Returning here leaves the existing player untouched, so a selection without a URL shows
        // only its image.
        if (previewUrl.isEmpty()) return
        // A new player is created for each preview, which also drops any media from the previous
        // one.
        setupPlayer()
        player!!.playWhenReady = true

        val mediaUri = Uri.parse(previewUrl)
        // The content type is inferred from the URI, so an HLS or DASH address gets the matching
        // adaptive MIME type; other URLs get none and the player detects the format itself.
        val type = Util.inferContentTypeForUriAndMimeType(mediaUri, null)
        val mimeType = Util.getAdaptiveMimeTypeForContentType(type)
        val mediaItem = MediaItem.Builder()
            .setUri(mediaUri)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle("tesss")
                    .build()
            )
            .setMimeType(
                mimeType
            )
            .build()
        // The true flag resets the position, so each preview starts fresh before the seek below.
        player!!.setMediaItem(mediaItem, true)
        player!!.prepare()
        // The seek is issued after prepare on the new player; live streams are left at the
        // position the player chooses.
        if(!isLive) {
            // Non-live previews start at a random point between 5 and 15 minutes
            player?.seekTo(
                (300000..900000).random().toLong()
            )
        }
        // Resumes the view so playback becomes visible after the earlier onPause calls in onStop.
        playerView!!.onResume()
    }

    /**
     * Sets the banner guideline from the screen width and the banner aspect ratio in resources;
     * skipped when the fragment has no context.
     */
    private fun adjustGuideline() {
        val context = context
        if (context != null) {
            val screenWidth =
                ScreenUtils.getScreenWidth(context)
            val guidelineHeight = context.resources.getInteger(
                R.integer.channel_banner_height
            )
            val bannerWidth = context.resources.getInteger(
                R.integer.channel_banner_width
            )
            // Multiplying before dividing keeps integer precision: a width of 960 with height 9
            // and width 16 gives 960 * 9 / 16 = 540, which is then converted by dpToPx.
            val bannerHeight = screenWidth * guidelineHeight / bannerWidth
            val set = ConstraintSet()
            // The set is cloned from the current layout so only the guideline changes when it is
            // applied.
            set.clone((binding.constraintLayout))
            set.setGuidelineBegin(
                R.id.channel_preview_banner_guideline,
                ScreenUtils.dpToPx(
                    context,
                    bannerHeight
                )
            )
            set.applyTo((binding.constraintLayout))
        }
    }

    /**
     * Runs from onViewCreated and again for each playSelected, releasing the player before. The
     * container stays hidden until PlayerEventListener reports a ready player that is set to play.
     */
    private fun setupPlayer() {
        // The video container is hidden first, so the still image shows until the new player
        // reports it is ready.
        animator.hideAll(arrayOf<View>(binding.playerContainer), 600)
        // The previous player must be released before a new one is created, or its decoders and
        // surface stay held.
        player?.release()
        player = PlayerFactory().createPlayer(
            mContext, playerView
        )
        // The listener is added to each new player because the old one, with its listener, was
        // released.
        player?.let { player ->
            player.addListener(
                PlayerEventListener(
                    binding.previewImage, playerView!!, animator,binding.playerContainer

                )
            )
        }
        // True makes the player request audio focus itself, so it pauses or ducks when other audio
        // takes focus.
        player?.setAudioAttributes(
            AudioAttributes.DEFAULT,  /* handleAudioFocus= */true
        )
        player?.playWhenReady = true
        // Binding the new player to the view replaces the released one it was showing.
        playerView!!.setPlayer(player)
        playerView!!.onResume()
        player?.prepare()
    }


    /**
     * Reveals the video once playback can start, by blanking and fading out the still image and
     * fading in the container passed as view.
     */
    class PlayerEventListener(
        var previewImage: ImageView,
        var playerView: PlayerView,
        var animator: ViewAnimations,
        var view: View?
    ) : Player.Listener {

        /**
         * Acts only when the state is READY and playWhenReady is true; a paused or buffering
         * player keeps the still image.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Log.e(TAG, "onPlayerStateChanged playWhenReady: ${playWhenReady}")
            Log.e(TAG, "onPlayerStateChanged state: ${playbackState == Player.STATE_READY}")
            if (playbackState == Player.STATE_READY) {
                if (playWhenReady) {
                    // The image is set to an empty drawable before being hidden, so the old
                    // artwork cannot flash back during the fade.
                    animator.loadImage(
                        previewImage, "", R.drawable.empty

                    )
                    view?.setVisibility(View.VISIBLE)

                    animator.hideAll(arrayOf<View>(previewImage), 600)
                    animator.fadeIn(
                        arrayOf(view), 600
                    )
                }
            }
        }
    }
}
