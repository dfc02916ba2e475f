/*
 * Shows a dialog docked to the lower end edge of the screen that lists the items of one category
 * in a single-column grid, loaded from AppDatabase on a background task. The table is chosen by
 * mediaType: channels, movies or series. Picking an item stores that item's category_name as the
 * default category for its media kind, in the preference manager and in the connection record
 * given to the constructor. It then calls the matching clear method on the activity-scoped
 * BrowserViewModel and dismisses. onViewCreated must run first, because it assigns the lateinit
 * view model that every later callback uses.
 */
package com.zalnotec.androidx.videoplayer.fragments.l19

import adapters.ItemAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.transition.Fade
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.transition.TransitionHelper
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProviders
import com.libsdk.networking.AsyncTask2
import com.zalnotec.androidx.videoplayer.MyApplication
import com.zalnotec.androidx.videoplayer.database.AppDatabase
import com.zalnotec.androidx.videoplayer.models.BaseModel
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel
import com.zalnotec.androidx.videoplayer.models.MenuModel
import com.zalnotec.androidx.videoplayer.models.SeriesModel
import com.zalnotec.androidx.videoplayer.models.VodModel
import com.zalnotec.androidx.videoplayer.utils.UtilMethods
import com.zalnotec.androidx.videoplayer.viewmodel.BrowserViewModel
import com.megatvplussmartv.main.purple.R
import common.MediaType
import common.ViewModelFactory

/**
 * mCategoryId selects whose items are queried, mediaType selects the table, and
 * connectionInfoModel is changed in place and written back when an item is chosen. The three are
 * kept in the arguments, so the fragment can be created again after a rotation or a restore.
 */
@SuppressLint("RestrictedApi")
class CategoryAddFragment() : DialogFragment() {

    constructor(mCategoryId: Long, mediaType: MediaType, connectionInfoModel: ConnectionInfoModel) : this() {
        arguments = Bundle().apply {
            putLong(ARG_CATEGORY_ID, mCategoryId)
            putSerializable(ARG_MEDIA_TYPE, mediaType)
            putParcelable(ARG_CONNECTION, connectionInfoModel)
        }
    }

    private val mCategoryId: Long get() = requireArguments().getLong(ARG_CATEGORY_ID)
    private val mediaType: MediaType get() = requireArguments().getSerializable(ARG_MEDIA_TYPE) as MediaType
    private val connectionInfoModel: ConnectionInfoModel get() = requireArguments().getParcelable(ARG_CONNECTION)!!

    /**
     * Assigned in onCreate and captured by the background tasks for database access, so those
     * tasks must not start before onCreate.
     */
    lateinit var mContext: Context
    private var themedContext: ContextThemeWrapper? = null
    /**
     * Read only by setupFragmentTransitions under UI_STYLE_1: zero picks the fade-and-slide enter
     * set, any other value picks the slide from the bottom.
     */
    private var mTransitionMode: Int = 0
    var gridView: VerticalGridView? = null
    /**
     * Stays null until the category load finishes in onPostExecute, which is why later uses go
     * through a safe call.
     */
    var adapter: ItemAdapter? =null
    private var mParam1: String? = null
    private var mParam2: String? = null
    /**
     * Assigned in onViewCreated; updateMenu or a selection reaching it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBrowserViewModel: BrowserViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireContext()
        arguments?.let {
            mParam1 = it.getString(ARG_PARAM1)
            mParam2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * Drops the title bar before the dialog is shown and sets the window animation style; onStart
     * applies the same style again.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window!!.attributes.windowAnimations =
            R.style.WindowsAnimation // set the animation here
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.e(TAG, "onCreateView: ")
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_menu_add_remove, container, false)
    }

    /**
     * Sizes the window on every start, since the window exists only once the dialog is created.
     */
    @SuppressLint("NewApi")
    override fun onStart() {
        super.onStart()
        Log.e(TAG, "onStart: called")
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val screenWidth = UtilMethods.getScreenWidth(context)
            // Width is 35 percent of the screen, multiplied before the integer division, so 1920
            // px gives 1920 * 35 / 100 = 672 px; height fills the screen.
            dialog.window!!.setLayout(screenWidth * 35 / 100, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.setGravity(Gravity.END or Gravity.BOTTOM)

            val window: Window? = dialog.window
            val windowParams: WindowManager.LayoutParams = window!!.attributes
            // A dim of 0.5 darkens what lies behind the dialog halfway; the attributes are
            // assigned back so the window picks up the change.
            windowParams.dimAmount = 0.5f
            window.attributes = windowParams
            window.setWindowAnimations(R.style.WindowsAnimation) // set the animation here
        }
    }

    /**
     * Uses the activity as the ViewModel owner, so this dialog shares one BrowserViewModel with
     * the activity and its other fragments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity: FragmentActivity? = activity
        if (activity != null) {
            val viewModelOptional = ViewModelProviders.of(
                activity,
                ViewModelFactory.getInstance(activity)
            )[BrowserViewModel::class.java]
            if (viewModelOptional != null) {
                val viewModel: BrowserViewModel = viewModelOptional
                mBrowserViewModel = viewModel
                val title: TextView = view.findViewById(R.id.txtTitleLabel)
                title.text = mContext.resources.getString(R.string.select_category)
                gridView = view.findViewById(R.id.recycler_sf)
                gridView?.setNumColumns(1)
                gridView?.setHorizontalSpacing(10)
                gridView?.setVerticalSpacing(10)
                // Filled on the background thread and read only in onPostExecute, after loading
                // ends; the click lambda indexes this same list.
                val menuList = ArrayList<BaseModel>()
                object : AsyncTask2<Void?, Void?>() {
                    override fun doInBackground(vararg params: Void?): Void? {
                        // Any other media type leaves the list empty, which gives an empty grid.
                        when (mediaType) {
                            MediaType.CHANNEL -> {
                                menuList.addAll(
                                    AppDatabase.getDatabase(mContext).getChannelsByCategory(
                                        mCategoryId
                                    )
                                )
                            }
                            MediaType.VOD -> {
                                menuList.addAll(
                                    AppDatabase.getDatabase(mContext).getVodsByCategory(
                                        mCategoryId
                                    )
                                )
                            }
                            MediaType.SHOW -> {
                                menuList.addAll(
                                    AppDatabase.getDatabase(mContext).getSeriesByCategory(
                                        mCategoryId
                                    )
                                )
                            }
                            else -> {}
                        }
                        return null
                    }

                    override fun onPostExecute(aVoid: Void?) {
                        super.onPostExecute(aVoid)
                        adapter = ItemAdapter(
                            mContext,
                            menuList
                        ) { _, position ->
                            saveCategorySelection(menuList[position], position)
                        }
                        gridView?.adapter = adapter
                    }
                }.execute()
                return
            }
        }
        // Reached only when the fragment has no activity, since every successful path returns
        // above.
        throw Exception("Invalid Activity")
    }

    /**
     * Falls back to UI_STYLE_2 (no enter animation) when there is no arguments bundle or the key
     * is absent.
     */
    fun getUiStyle(): Int {
        val args = arguments ?: return UI_STYLE_2
        return args.getInt(ARG_UI_STYLE, UI_STYLE_2)
    }

    /**
     * Always returns -1.
     */
    val invalidId: Int
        get() = -1


    /**
     * Writes the menu entry on the background thread, then asks the shared view model to refresh
     * once the write is done, so observers see the stored value.
     */
    fun updateMenu(menu: MenuModel) {
        object : AsyncTask2<Void?, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                AppDatabase.getDatabase(mContext).updateMenu(
                    menu
                )
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                mBrowserViewModel.refreshData()
            }
        }.execute()
    }

    /**
     * Picks the enter and shared-element transitions from getUiStyle; the exit transition is set
     * the same way for every style.
     */
    @SuppressLint("NewApi")
    fun setupFragmentTransitions() {
        Log.e(TAG, "onProvideFragmentTransitions: .......1")
        Log.e(TAG, "onProvideFragmentTransitions: .......2")
        val uiStyle: Int = getUiStyle()
        when (uiStyle) {
            UI_STYLE_0 -> {
                Log.e(TAG, "onProvideFragmentTransitions: .......3")
                val enterSlide = TransitionHelper.createSlide(Gravity.END)
                TransitionHelper.exclude(enterSlide, R.id.guidedstep_background, true)
                TransitionHelper.exclude(
                    enterSlide,
                    R.id.guidedactions_sub_list_background,
                    true
                )
                setEnterTransition(enterSlide)
                // SHARED ELEMENT ENTER TRANSITION
                // Create SplitTransition without transition to or from parent Fragment.
                val splitFade = TransitionHelper.createFadeTransition(Fade.IN or Fade.OUT)
                TransitionHelper.include(splitFade, R.id.guidedactions_sub_list_background)
                // The false argument to createTransitionSet makes the fade and the bounds change
                // play together rather than in sequence.
                val splitChangeBounds = TransitionHelper.createChangeBounds(false)
                val changeTransform = TransitionHelper.createTransitionSet(false)
                TransitionHelper.addTransition(changeTransform, splitFade)
                TransitionHelper.addTransition(changeTransform, splitChangeBounds)
                setSharedElementEnterTransition(changeTransform)
            }
            UI_STYLE_1 -> {
                Log.e(TAG, "onProvideFragmentTransitions: .......4")
                if (mTransitionMode == 0) {
                    Log.e(TAG, "onProvideFragmentTransitions: .......5")
                    val enterFade = TransitionHelper.createFadeTransition(Fade.IN or Fade.OUT)
                    TransitionHelper.include(enterFade, R.id.guidedstep_background)
                    // One slide with both START and END gravity covers the content and action
                    // roots.
                    val guidanceSlideLeft = TransitionHelper.createSlide(Gravity.START or Gravity.END)
                    TransitionHelper.include(guidanceSlideLeft, R.id.content_fragment)
                    TransitionHelper.include(guidanceSlideLeft, R.id.action_fragment_root)
                    val enterTransitionSet = TransitionHelper.createTransitionSet(false)
                    TransitionHelper.addTransition(enterTransitionSet, enterFade)
                    TransitionHelper.addTransition(enterTransitionSet, guidanceSlideLeft)
                    setEnterTransition(enterTransitionSet)
                } else {
                    Log.e(TAG, "onProvideFragmentTransitions: .......6")
                    val slideFromBottom = TransitionHelper.createSlide(Gravity.BOTTOM)
                    TransitionHelper.include(slideFromBottom, R.id.guidedstep_background_view_root)
                    val transitionSet = TransitionHelper.createTransitionSet(false)
                    TransitionHelper.addTransition(transitionSet, slideFromBottom)
                    setEnterTransition(transitionSet)
                }
                // Both UI_STYLE_1 branches end with no shared-element transition.
                setSharedElementEnterTransition(null)
            }
            // A style value outside 0 to 2 matches no branch and leaves the enter transitions as
            // they were.
            UI_STYLE_2 -> {
                // No animation between wizards
                Log.e(TAG, "onProvideFragmentTransitions: .......7")
                setEnterTransition(null)
                setSharedElementEnterTransition(null)
            }
        }
        // Excluding the two background views keeps them in place while the rest slides toward the
        // start edge.
        val exitSlide = TransitionHelper.createSlide(Gravity.START)
        TransitionHelper.exclude(exitSlide, R.id.guidedstep_background, true)
        TransitionHelper.exclude(exitSlide, R.id.guidedactions_sub_list_background, true)
        setExitTransition(exitSlide)
        Log.e(TAG, "onProvideFragmentTransitions: .......8")
    }

    /**
     * Branches on the runtime type of the clicked item; an item of any other type writes nothing
     * but still refreshes the row and dismisses the dialog.
     */
    private fun saveCategorySelection(item: BaseModel, position: Int) {
        object : AsyncTask2<Void?, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                when (item) {
                    is LiveChannelModel -> {
                        val categoryName = item.category_name
                        MyApplication.getInstance().getPrefManager()
                            .setLiveCategory(item.category_name)
                        // newEntity is the same object as the constructor argument, not a copy, so
                        // the new default category is also visible to any other holder of
                        // connectionInfoModel.
                        val newEntity: ConnectionInfoModel = connectionInfoModel
                        newEntity.setDefaultLiveCategoryL19(item.category_name)
                        // The whole connection record is written back, carrying the updated
                        // default alongside its other fields.
                        AppDatabase.getDatabase(mContext).updateConnectionInfo(newEntity)
                        Log.e(TAG, "onPostExecute: item clicked live tv:" + categoryName)
                    }
                    is VodModel -> {
                        val categoryName = item.category_name
                        MyApplication.getInstance().getPrefManager()
                            .setVodCategory(item.category_name)
                        val newEntity: ConnectionInfoModel = connectionInfoModel
                        newEntity.setDefaultVodCategoryL19(item.category_name)
                        AppDatabase.getDatabase(mContext).updateConnectionInfo(newEntity)
                        Log.e(TAG, "onPostExecute: item clicked vod :" + categoryName)
                    }
                    is SeriesModel -> {
                        val categoryName = item.category_name
                        MyApplication.getInstance().getPrefManager()
                            .setSeriesCategory(item.category_name)
                        val newEntity: ConnectionInfoModel = connectionInfoModel
                        newEntity.setDefaultSeriesCategoryL19(item.category_name)
                        AppDatabase.getDatabase(mContext).updateConnectionInfo(newEntity)
                        Log.e(TAG, "onPostExecute: item clicked series :" + categoryName)
                    }
                }
                return null
            }

            override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                // Runs after the database write, so by the time the cached items of the chosen
                // kind are cleared, the new default is already stored.
                when (item) {
                    is LiveChannelModel -> {
                        mBrowserViewModel.clearLiveChannels()
                    }
                    is VodModel -> {
                        mBrowserViewModel.clearVodItems()
                    }
                    is SeriesModel -> {
                        mBrowserViewModel.clearSeriesItems()
                    }
                }
                // The row is refreshed before dismiss() closes the dialog.
                adapter?.notifyItemChanged(position)
                dismiss()
            }

        }.execute()
    }


    /**
     * ARG_ keys are read from the arguments bundle, and the UI_STYLE_ values 0 to 2 are the cases
     * matched in setupFragmentTransitions.
     */
    companion object {
        const val TAG = "CategoryAddFragment"

        const val ARG_PARAM1 = "param1"
        const val ARG_PARAM2 = "param2"
        const val ARG_UI_STYLE = "uiStyle"
        const val ARG_CATEGORY_ID = "categoryId"
        const val ARG_MEDIA_TYPE = "mediaType"
        const val ARG_CONNECTION = "connectionInfoModel"

        const val UI_STYLE_0 = 0
        const val UI_STYLE_1 = 1
        const val UI_STYLE_2 = 2

    }
}
