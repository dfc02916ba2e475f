/*
 * Shows a side dialog that lists menu entries from AppDatabase and lets the user toggle each
 * entry's isMenuShown flag. onCreate captures the context and onCreateView inflates the binding.
 * onViewCreated then looks up the activity-scoped BrowserViewModel and starts a task: its
 * doInBackground fills a list and its onPostExecute attaches a MenuAdapter to the grid. Each click
 * flips the entry in that list, redraws its row and passes it to saveMenu, which writes it back
 * and then asks the shared view model to reload menus. onStart sizes and docks the dialog window,
 * and onProvideFragmentTransitions picks enter and exit transitions from the uiStyle argument.
 */
package com.zalnotec.androidx.videoplayer.fragments.l19

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.leanback.transition.TransitionHelper
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.ViewModelProviders

import app.binding.dialog.MenuFragmentBinding

import adapters.MenuAdapter
import common.ViewModelFactory

import com.libsdk.networking.AsyncTask2
import com.zalnotec.androidx.videoplayer.database.AppDatabase
import com.zalnotec.androidx.videoplayer.models.MenuModel
import com.zalnotec.androidx.videoplayer.utils.UtilMethods
import com.zalnotec.androidx.videoplayer.viewmodel.BrowserViewModel
import com.megatvplussmartv.main.purple.R

/**
 * Lint's RestrictedApi check would flag the leanback TransitionHelper calls below; this
 * suppression covers the whole class.
 */
@SuppressLint("RestrictedApi")
class MenuAddRemoveFragment : DialogFragment() {
    /**
     * Set in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var mContext: Context
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Selects between the two UI_STYLE_1 enter transitions; the click handler's own position
     * parameter shadows it.
     */
    private var position: Int = 0
    var gridView: VerticalGridView? = null
    /**
     * Assigned in onViewCreated. saveMenu depends on it, and it is only reached from click
     * handlers created after that assignment.
     */
    private lateinit var mBrowserViewModel: BrowserViewModel
    var menuAdapter: MenuAdapter? = null
    private var contextThemeWrapper: ContextThemeWrapper? = null

    /**
     * Writes the changed model with updateMenu in doInBackground and calls reloadMenus only in
     * onPostExecute. This way the shared view model reloads the stored state rather than the old
     * rows.
     */
    private fun saveMenu(menuModel: MenuModel) {
        @SuppressLint("StaticFieldLeak") val task =
            object : AsyncTask2<Void, Void>() {
                override fun onPostExecute(aVoid: Void?) {
                    super.onPostExecute(aVoid)
                    mBrowserViewModel.reloadMenus()
                }

                override fun doInBackground(vararg params: Void?): Void? {
                    AppDatabase.getDatabase(mContext).updateMenu(menuModel)
                    return null
                }
            }
        task.execute()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireContext()
        if (arguments != null) {
            param1 = requireArguments().getString(ARG_PARAM1)
            param2 = requireArguments().getString(ARG_PARAM2)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        // onStart applies this animation style again, together with the window size and position.
        window!!.attributes.windowAnimations = R.style.WindowsAnimation
        return dialog
    }

    private var _binding: MenuFragmentBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has assigned _binding.
     */
    val binding: MenuFragmentBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.e(TAG, "onCreateView: ")
        _binding = MenuFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        Log.e(TAG, "onStart: called")
        val dialog = dialog
        if (dialog != null) {
            val currentWidth = UtilMethods.getScreenWidth(context)
            // The width is 35 percent of the screen. Multiplying before dividing keeps integer
            // math from truncating 35/100 to zero: a 1920 px screen gives 1920*35/100 = 672 px.
            // The height fills the parent.
            dialog.window!!.setLayout(currentWidth * 35 / 100, ViewGroup.LayoutParams.MATCH_PARENT)
            // End plus bottom docks the panel against the trailing edge.
            dialog.window!!.setGravity(Gravity.END or Gravity.BOTTOM)
            // The attributes are edited and then set back so the window applies the dim amount of
            // 0.5, half-darkening what lies behind the dialog.
            val params = dialog.window!!.attributes
            params.dimAmount = 0.5f
            dialog.window!!.attributes = params
            dialog.window!!.setWindowAnimations(R.style.WindowsAnimation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity: FragmentActivity? = activity
        // Without an attached activity, onViewCreated throws instead of showing an empty list.
        if (activity != null) {
            // Scoping to the activity shares the BrowserViewModel instance across that activity,
            // so reloadMenus in saveMenu reaches its other users.
            val viewModel = ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity))
                .get(BrowserViewModel::class.java)
            if (viewModel != null) {
                mBrowserViewModel = viewModel
                binding.title?.text = mContext.resources.getString(R.string.select_menu)
                gridView = view.findViewById(R.id.recycler_sf)
                // A single column makes the vertical grid a plain list; the spacing values are in
                // pixels.
                if (gridView != null) gridView!!.setNumColumns(1)
                gridView?.setHorizontalSpacing(10)
                gridView?.setVerticalSpacing(10)
                // doInBackground fills this list, and afterwards onPostExecute and the click
                // handler read it; the handler mutates it in place.
                val menuModelList = ArrayList<MenuModel>()
                @SuppressLint("StaticFieldLeak") val task =
                    object : AsyncTask2<Void, Void>() {
                        override fun onPostExecute(aVoid: Void?) {
                            super.onPostExecute(aVoid)


                            // The lambda's position is the clicked row index, not the field of the
                            // same name.
                            menuAdapter =
                                MenuAdapter(mContext, menuModelList) { _, position ->
                                    val itemTitle: String =
                                        menuModelList[position].menuName
                                    val menuModel: MenuModel = menuModelList[position]
                                    // Flips the flag: a shown entry becomes hidden on the first
                                    // click and shown again on the second.
                                    menuModel.isMenuShown =
                                        !menuModel
                                            .isMenuShown
                                    // Stores the same object back at its index, since the flag was
                                    // already changed on it.
                                    menuModelList[position] = menuModel
                                    // Redraws only that row before the save starts, so the toggle
                                    // shows without waiting for the database.
                                    menuAdapter?.notifyItemChanged(position)
                                    Log.e(
                                        TAG,
                                        "onPostExecute: item clicked:" + itemTitle
                                    )
                                    saveMenu(menuModel)
                                }
                            // The adapter is attached only after loading finishes, so the grid
                            // stays empty until then.
                            if (gridView != null) gridView!!.setAdapter(menuAdapter)
                        }

                        override fun doInBackground(vararg params: Void?): Void? {
                            // Appends all rows from the database's menus property to the shared
                            // list.
                            menuModelList.addAll(AppDatabase.getDatabase(mContext).menus)
                            return null
                        }
                    }
                task.execute()
            } else {
                throw Exception("Invalid Activity")
            }
        } else {
            throw Exception("Invalid Activity")
        }
    }

    fun getDefaultIndex(): Int {
        return -1
    }

    val uiStyle: Int
        get() {
            // Falls back to UI_STYLE_2 both when there are no arguments and when the key is
            // absent. newInstance stores no uiStyle, so its fragments read 2 unless the key is
            // added later.
            return arguments?.getInt(ARG_UI_STYLE, UI_STYLE_2) ?: UI_STYLE_2
        }

    fun onProvideFragmentTransitions() {
        var transitionSet: Any?
        Log.e(TAG, "onProvideFragmentTransitions: .......1")
        Log.e(TAG, "onProvideFragmentTransitions: .......2")
        // Values other than 0, 1 or 2 match no branch, so the enter transitions stay as they were
        // while the exit transition below is still set.
        when (uiStyle) {
            UI_STYLE_0 -> {
                Log.e(TAG, "onProvideFragmentTransitions: .......3")
                // Content slides in from the end edge, with both background views excluded so they
                // stay put.
                val slide =
                    TransitionHelper.createFadeAndShortSlide(Gravity.END)
                TransitionHelper.exclude(
                    slide, R.id.guidedstep_background, true
                )
                TransitionHelper.exclude(
                    slide,
                    R.id.guidedactions_sub_list_background, true
                )
                setEnterTransition(slide)
                // The sub-list background fades and its bounds change as the shared-element enter
                // transition.
                val fade =
                    TransitionHelper.createFadeTransition(TransitionHelper.FADE_IN or TransitionHelper.FADE_OUT)
                TransitionHelper.include(
                    fade,
                    R.id.guidedactions_sub_list_background
                )
                val bounds =
                    TransitionHelper.createChangeBounds(false)
                transitionSet = TransitionHelper.createTransitionSet(false)
                TransitionHelper.addTransition(transitionSet, fade)
                TransitionHelper.addTransition(transitionSet, bounds)
                setSharedElementEnterTransition(transitionSet)
            }

            UI_STYLE_1 -> {
                Log.e(TAG, "onProvideFragmentTransitions: .......4")
                // Position 0 fades the background and slides the content and action roots. Any
                // other value slides the background root in from the bottom.
                if (position == 0) {
                    Log.e(TAG, "onProvideFragmentTransitions: .......5")
                    val fadeFocus =
                        TransitionHelper.createFadeTransition(TransitionHelper.FADE_IN or TransitionHelper.FADE_OUT)
                    TransitionHelper.include(
                        fadeFocus,
                        R.id.guidedstep_background
                    )
                    val slide =
                        TransitionHelper.createFadeAndShortSlide(Gravity.END or Gravity.START)
                    TransitionHelper.include(
                        slide,
                        R.id.content_fragment
                    )
                    TransitionHelper.include(
                        slide,
                        R.id.action_fragment_root
                    )
                    transitionSet = TransitionHelper.createTransitionSet(false)
                    TransitionHelper.addTransition(transitionSet, fadeFocus)
                    TransitionHelper.addTransition(transitionSet, slide)
                    setEnterTransition(transitionSet)
                } else {
                    Log.e(TAG, "onProvideFragmentTransitions: .......6")
                    val slideFocus =
                        TransitionHelper.createFadeAndShortSlide(Gravity.BOTTOM)
                    TransitionHelper.include(
                        slideFocus,
                        R.id.guidedstep_background_view_root
                    )
                    transitionSet = TransitionHelper.createTransitionSet(false)
                    TransitionHelper.addTransition(transitionSet, slideFocus)
                    setEnterTransition(transitionSet)
                }
                // Both UI_STYLE_1 cases clear the shared-element enter transition.
                setSharedElementEnterTransition(null)
            }

            UI_STYLE_2 -> {
                Log.e(TAG, "onProvideFragmentTransitions: .......7")
                // UI_STYLE_2 removes both enter transitions.
                setEnterTransition(null)
                setSharedElementEnterTransition(null)
            }
        }
        // Every style gets the same exit: a fade and short slide toward the start edge, again
        // excluding the two background views.
        val slide = TransitionHelper.createFadeAndShortSlide(Gravity.START)
        TransitionHelper.exclude(slide, R.id.guidedstep_background, true)
        TransitionHelper.exclude(slide, R.id.guidedactions_sub_list_background, true)
        setExitTransition(slide)
        Log.e(TAG, "onProvideFragmentTransitions: .......8")
    }

    companion object {
        const val TAG = "MenuAddRemoveFragment"

        // the fragment initialization parameters
        const val ARG_PARAM1 = "param1"
        const val ARG_UI_STYLE: String = "uiStyle"
        const val UI_STYLE_0: Int = 0
        const val UI_STYLE_2: Int = 2
        const val ARG_PARAM2 = "param2"
        const val UI_STYLE_1: Int = 1

        /**
         * Puts both strings into the arguments bundle, which onCreate reads back into param1 and
         * param2. No uiStyle is stored, so uiStyle reads as UI_STYLE_2.
         */
        fun newInstance(param1: String?, param2: String?): MenuAddRemoveFragment {
            val fragment = MenuAddRemoveFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
