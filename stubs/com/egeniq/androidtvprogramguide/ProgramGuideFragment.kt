/*
 * Stand-in for the Android TV programme-guide library's fragment (the library is not served): a
 * vertical grid of the channels given, each a row (ProgramGuideRowGridView) of its programmes on the
 * selected date, the one on now selected. A programme's click and focus go to onScheduleReceived
 * and onScheduleChanged. Channels given again replace the ones with their ids; others are added.
 */
package com.egeniq.androidtvprogramguide

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.egeniq.androidtvprogramguide.row.ProgramGuideRowGridView
import com.megatvplussmartv.main.purple.R
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

abstract class ProgramGuideFragment<T> : Fragment() {

    enum class UpdateType { ALL }

    var selectedDate: LocalDate = LocalDate.now()
    private val channels = mutableListOf<ProgramGuideChannel>()
    private val schedules = mutableMapOf<String, List<ProgramGuideSchedule<T>>>()
    private val rowsAdapter = RowsAdapter()
    private var grid: VerticalGridView? = null

    abstract fun onScheduleReceived(programGuideSchedule: ProgramGuideSchedule<T>)

    abstract fun onScheduleChanged(schedule: ProgramGuideSchedule<T>?)

    abstract fun onRefreshRequested()

    abstract fun onDateSelected(localDate: LocalDate)

    abstract fun isPastLoadingEnabled(): Boolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = VerticalGridView(inflater.context)
        view.id = R.id.programguide_grid
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.adapter = rowsAdapter
        grid = view
        return view
    }

    fun applyPrograms(channelList: List<ProgramGuideChannel>, scheduleMap: Map<String, List<ProgramGuideSchedule<T>>>, date: LocalDate) {
        selectedDate = date
        for (channel in channelList) {
            val at = channels.indexOfFirst { it.id == channel.id }
            if (at >= 0) channels[at] = channel else channels.add(channel)
            schedules[channel.id] = scheduleMap[channel.id].orEmpty()
        }
    }

    fun setUpdateType(type: UpdateType) {
        rowsAdapter.notifyDataSetChanged()
    }

    fun scrollToChannel(channelId: String) {
        val at = channels.indexOfFirst { it.id == channelId }
        if (at >= 0) grid?.setSelectedPosition(at)
    }

    /** Puts the schedule in place of the one with its id. */
    fun setSchedule(schedule: ProgramGuideSchedule<T>) {
        for ((channelId, list) in schedules) {
            val at = list.indexOfFirst { it.id == schedule.id && it.startsAt == schedule.startsAt }
            if (at >= 0) {
                schedules[channelId] = list.toMutableList().also { it[at] = schedule }
                rowsAdapter.notifyItemChanged(channels.indexOfFirst { it.id == channelId })
                return
            }
        }
    }

    /** The channel's programmes on the selected date (the device's time zone). */
    fun programmesOf(channelId: String): List<ProgramGuideSchedule<T>> {
        val zone = ZoneId.systemDefault()
        val from = selectedDate.atStartOfDay(zone).toInstant()
        val to = selectedDate.plusDays(1).atStartOfDay(zone).toInstant()
        return schedules[channelId].orEmpty().filter { it.endsAt.isAfter(from) && it.startsAt.isBefore(to) }
    }

    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    private inner class RowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.programguide_item_row, parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val channel = channels[position]
            holder.itemView.findViewById<TextView>(R.id.programguide_channel_name).text = channel.name
            val programmes = programmesOf(channel.id)
            val row = holder.itemView.findViewById<ProgramGuideRowGridView>(R.id.row)
            row.adapter = ProgrammesAdapter(programmes)
            val now = Instant.now()
            val playing = programmes.indexOfFirst { !it.startsAt.isAfter(now) && it.endsAt.isAfter(now) }
            if (playing >= 0) row.selectedPosition = playing
        }

        override fun getItemCount() = channels.size
    }

    private inner class ProgrammesAdapter(val programmes: List<ProgramGuideSchedule<T>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = TextView(parent.context)
            cell.isFocusable = true
            cell.isClickable = true
            cell.setBackgroundResource(R.drawable.bg_button)
            cell.setTextColor(resources.getColor(R.color.colorText, null))
            cell.maxLines = 2
            val padding = (8 * resources.displayMetrics.density).toInt()
            cell.setPadding(padding, padding, padding, padding)
            return Holder(cell)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val schedule = programmes[position]
            val cell = holder.itemView as TextView
            cell.text = schedule.displayTitle + "\n" + DateFormat.getTimeFormat(cell.context).format(schedule.startsAt.toEpochMilli())
            val minutes = (schedule.endsAt.epochSecond - schedule.startsAt.epochSecond) / 60
            val params = cell.layoutParams ?: ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            params.width = (maxOf(minutes, 20L) * 4 * resources.displayMetrics.density).toInt()
            cell.layoutParams = params
            cell.setOnClickListener { if (schedule.isClickable) onScheduleReceived(schedule) }
            cell.setOnFocusChangeListener { _, focused -> if (focused) onScheduleChanged(schedule) }
        }

        override fun getItemCount() = programmes.size
    }
}
