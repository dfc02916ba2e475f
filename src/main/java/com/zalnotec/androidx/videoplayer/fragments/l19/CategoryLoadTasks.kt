package com.zalnotec.androidx.videoplayer.fragments.l19

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import adapters.MenuAdapter
import com.libsdk.networking.AsyncTask2
import com.zalnotec.androidx.videoplayer.activities.MovieSeriesDetailActivity
import com.megatvplussmartv.main.purple.R
import com.zalnotec.androidx.videoplayer.database.AppDatabase
import com.zalnotec.androidx.videoplayer.models.BaseModel
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel
import com.zalnotec.androidx.videoplayer.models.MenuModel
import com.zalnotec.androidx.videoplayer.models.mode_code.ServerInfo
import common.MediaType
import helpers.DialogCallbacks

/**
 * The "+" tile of a home row, for a connection whose categories are in the database (a panel's,
 * a code login's): once the categories are there, the dialog to choose the row's default opens.
 */
open class PlaylistLoadTask(
    private val model: ConnectionInfoModel,
    private val streamType: String,
    private val context: Context,
    private val fragment: Fragment,
    private val mediaType: MediaType
) : AsyncTask2<Void, Boolean>() {

    override fun doInBackground(vararg params: Void?): Boolean {
        return AppDatabase.getInstance(context).getFirstCategoryName(model.uid, streamType) != null
    }

    override fun onPostExecute(result: Boolean?) {
        if (!fragment.isAdded) return
        val dialog: DialogFragment = CategoryAddFragment(model.uid, mediaType, model)
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.You_Dialog)
        dialog.show(fragment.requireActivity().supportFragmentManager, "CategoryAddFragment")
    }
}

/** The same for a code login; its server details come with it. */
class CodeModeLoadTask(
    streamType: String,
    val serverInfo: ServerInfo?,
    context: Context,
    model: ConnectionInfoModel,
    fragment: Fragment,
    mediaType: MediaType
) : PlaylistLoadTask(model, streamType, context, fragment, mediaType)

/** Loads the menu tiles into a list where a click shows or hides one. */
class MenuLoadTask(
    private val list: ArrayList<MenuModel>,
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val fragment: Fragment
) : AsyncTask2<Void, Void?>() {

    override fun doInBackground(vararg params: Void?): Void? {
        list.addAll(AppDatabase.getInstance(context).menus)
        return null
    }

    override fun onPostExecute(result: Void?) {
        recyclerView.adapter = MenuAdapter(context, list) { _, position ->
            val menu = list[position]
            menu.isMenuShown = !menu.isMenuShown
            recyclerView.adapter?.notifyItemChanged(position)
            object : AsyncTask2<Void, Void?>() {
                override fun doInBackground(vararg params: Void?): Void? {
                    AppDatabase.getInstance(context).updateMenu(menu)
                    return null
                }
            }.execute()
        }
    }
}

/** A locked movie or series: the right parental PIN opens its details in the given screen. */
open class ParentalControlAction(
    private val context: Context,
    private val model: ConnectionInfoModel,
    private val item: BaseModel,
    private val detailsScreen: Class<out Activity> = MovieSeriesDetailActivity::class.java
) : DialogCallbacks.ParentalCallback {

    override fun onConfirm(dialog: Dialog) {
        val intent = Intent(context, detailsScreen)
        intent.putExtra("connectionInfoModel", model)
        intent.putExtra("media_model", item)
        intent.putExtra("adapterpos", 0)
        context.startActivity(intent)
    }

    override fun onCancel(dialog: Dialog) {
    }
}
