/*
 * Shows the announcements list held in the remote config, or a no-data message when that list is
 * missing or empty. onCreate inflates the layout, bindViews reads the connection extra and fills
 * the header, and then updateEmptyState chooses which view to show. Only when there are items does
 * it post populateList to build the adapter and layout. The grid's selection listener keeps
 * selectedPosition current, so onKeyDown can move focus from the first row up to the header.
 */
package com.zalnotec.androidx.videoplayer.activities

import adapters.AnnouncementAdapter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.zalnotec.androidx.videoplayer.MyApplication
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel
import com.zalnotec.androidx.videoplayer.views.LiveVerticalGridView
import com.zalnotec.androidx.videoplayer.views.PageHeaderView
import com.megatvplussmartv.main.purple.R
import helpers.DateFormatHelper

class AnnouncementActivity : BaseActivity() {
    lateinit var announcementGrid: LiveVerticalGridView
    var connectionInfo: ConnectionInfoModel? = null
    var adapter: AnnouncementAdapter? = null
    /**
     * Read once when the activity object is constructed, before onCreate; updateEmptyState and
     * populateList both use this snapshot.
     */
    var remoteConfig: RemoteConfigModel? = MyApplication.getRemoteConfig()
    /**
     * Stays 0 until the grid reports a selection; onKeyDown treats only position 0 as the top row.
     */
    private var selectedPosition: Int = 0
    lateinit var pageHeader: PageHeaderView
    lateinit var noDataText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_announcement)

        bindViews()
        // Must come after bindViews, because it uses the lateinit views set there.
        updateEmptyState()
    }

    fun bindViews() {
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel")
        announcementGrid = findViewById<LiveVerticalGridView>(R.id.vgAnnouncement)
        pageHeader = findViewById<PageHeaderView>(R.id.pageHeader)
        noDataText = findViewById(R.id.text_no_data_found)

        pageHeader.titleText.text = getString(R.string.app_announcement)
        pageHeader.subtitleText.text = ""

        pageHeader.headerSearch.visibility = View.GONE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed()
                return true
            }

            val focusedView = getCurrentFocus()
            // Up from the first row (selectedPosition 0) of the view with this id sends focus to
            // the header; from row 3 the check fails and false is returned, leaving the key
            // unhandled here.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && focusedView != null &&
                focusedView.getId() == R.id.parent_app_list && selectedPosition < 1) {
                pageHeader.headerFocusView.requestFocus()
                return true
            }
        }
        return false
    }

    private fun populateList() {
        // The !! relies on updateEmptyState having checked that remoteConfig and its list are
        // non-null before posting this call.
        adapter = AnnouncementAdapter(this, remoteConfig!!.app_announcement, null, announcementGrid)

        // Non-TV devices get a plain vertical list; on a TV the grid uses one non-looping column.
        val isTvDevice = DateFormatHelper.isTvDevice(this)

        if (!isTvDevice) {
            announcementGrid.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        } else {
            announcementGrid.setNumColumns(1)
            announcementGrid.setLoop(false)
        }

        announcementGrid.setAdapter(adapter)

        announcementGrid.setOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView?, child: RecyclerView.ViewHolder?, position: Int, subposition: Int
            ) {
                super.onChildViewHolderSelected(parent, child, position, subposition)
                selectedPosition = position
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun updateEmptyState() {
        // A null config, a null list and an empty list all lead to the no-data branch.
        if (remoteConfig != null && remoteConfig!!.app_announcement != null &&
            remoteConfig!!.app_announcement.isNotEmpty()
        ) {
            noDataText.visibility = View.GONE
            announcementGrid.visibility = View.VISIBLE

            // Posting runs populateList later on the UI thread rather than inside onCreate, after
            // the grid has been made visible.
            announcementGrid.post { populateList() }
        } else {
            noDataText.visibility = View.VISIBLE
            announcementGrid.visibility = View.GONE
        }
    }
}
