/*
 * Shows a TV program guide for a list of live channels, each carrying its own programme entries,
 * on top of the library's ProgramGuideFragment. Once the view exists, applyChannelData turns every
 * channel's entries into UTC schedules via createSchedule and hands them to the guide for the
 * selected date. Schedule callbacks from the guide are passed on to an optional Listener. Past
 * loading is disabled, and a refresh only calls onDateSelected again, whose body is empty.
 */
package com.zalnotec.androidx.videoplayer.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.Spanned
import android.text.SpannedString
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.egeniq.androidtvprogramguide.ProgramGuideChannel
import com.egeniq.androidtvprogramguide.ProgramGuideFragment
import com.egeniq.androidtvprogramguide.ProgramGuideSchedule
import com.zalnotec.androidx.videoplayer.models.EPGModel
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime

class EpgFragment(
    var channelArrayList: List<LiveChannelWithEpgModel>,
    var listener: Listener? = null
) : ProgramGuideFragment<EpgFragment.SimpleProgram>() {
    companion object {
        /**
         * Log tag, set to the fully qualified class name.
         */
        val TAG: String = EpgFragment::class.java.name
    }

    data class SimpleProgram(
        val id: String,
        val description: String,
        val metadata: String,
        val channelPos: Int
    )

    interface Listener {
        fun onScheduleLoaded(schedule: ProgramGuideSchedule<SimpleProgram>)
        fun onScheduleUpdated(schedule: ProgramGuideSchedule<SimpleProgram>?)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyChannelData(channelArrayList)

    }



    /**
     * The listener is told about every received schedule, even one that is then rejected. Without
     * a selected program, prepare and setSchedule are skipped. Otherwise the schedule is shown as
     * a copy with the same channel count.
     */
    override fun onScheduleReceived(programGuideSchedule: ProgramGuideSchedule<SimpleProgram>) {
        listener?.onScheduleLoaded(programGuideSchedule)
        val currentProgram = programGuideSchedule.selectedProgram
        if (currentProgram == null) {
            Log.w(TAG, "Unable to open schedule: $currentProgram")
            return
        }
        programGuideSchedule.prepare()
        setSchedule(programGuideSchedule.copy(channelCount = programGuideSchedule.channelCount))
    }

    /**
     * Compares by whole epoch seconds, so any fraction of a second is dropped, and the result is
     * always in UTC. For example, 10:00+02:00 against 09:00Z gives 08:00Z.
     */
    fun earlierTime(first: ZonedDateTime, second: ZonedDateTime): ZonedDateTime {
        val earliest = minOf(first.toEpochSecond(), second.toEpochSecond())
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(earliest), ZoneOffset.UTC)
    }

    /**
     * With no epgModel the schedule id is -1 and the program id is an empty string. channelPos is
     * stored in the program and also passed to create.
     */
    fun createSchedule(
        id: String,
        start: ZonedDateTime,
        end: ZonedDateTime,
        epgModel: EPGModel? = null,
        channelPos: Int
    ): ProgramGuideSchedule<SimpleProgram> {
        Log.e(TAG, "createSchedule: channelPos->$channelPos")
        return ProgramGuideSchedule.create(
            epgModel?.uid ?: -1L,
            start.toInstant(),
            end.toInstant(),
            true,
            id,
            SimpleProgram(
                id = epgModel?.uid?.toString() ?: "",
                description = "",
                metadata = "",
                channelPos = channelPos
            ),
            epgModel,
            channelPos
        )
    }

    /**
     * Refresh only reloads the current date through onDateSelected.
     */
    override fun onRefreshRequested() {
        onDateSelected(selectedDate)
    }

    override fun onScheduleChanged(schedule: ProgramGuideSchedule<SimpleProgram>?) {
        listener?.onScheduleUpdated(schedule)
    }

    override fun isPastLoadingEnabled(): Boolean {
        return false
    }

    @SuppressLint("CheckResult")
    override fun onDateSelected(localDate: LocalDate) {
        // Do anything like triggering a fresh load here to fetch new information
    }

    /**
     * Each item gets its own one-element channel list and schedule map. applyPrograms and the
     * delayed scroll therefore run once per item.
     */
    fun applyChannelData(list : List<LiveChannelWithEpgModel>) {
        list.forEachIndexed { index, item ->
            Log.e(TAG, "applyData: list:$item")
            val channelList = listOf(
                SimpleChannel(
                    item.liveTVModel.stream_id,
                    SpannedString(item.liveTVModel.name),
                    item.liveTVModel.stream_icon
                )
            )
            // Keyed by channel id, holding that channel's schedules in list order.
            val schedules = mutableMapOf<String, MutableList<ProgramGuideSchedule<SimpleProgram>>>()
            channelList.forEach { channel ->
                Log.e(TAG, "applyData: $index")
                val channelPrograms = mutableListOf<ProgramGuideSchedule<SimpleProgram>>()
                item.epg_list?.forEach {
                    Log.e(TAG, "applyData: $it")
                    // start_time and end_time are treated as milliseconds. Integer division turns
                    // them into seconds, so 1_500_999 becomes 1500.
                    val end = ZonedDateTime.ofInstant(
                        Instant.ofEpochSecond(it.end_time / 1000),
                        ZoneOffset.UTC
                    )
                    val start = ZonedDateTime.ofInstant(
                        Instant.ofEpochSecond(it.start_time / 1000),
                        ZoneOffset.UTC
                    )
                    // The programme title becomes the schedule id, and the item's index in the
                    // input list becomes channelPos.
                    channelPrograms += createSchedule(it.programme_title, start, end, it, index)
                }
                // A channel whose epg_list is null still gets an entry, with an empty list.
                schedules += channel.id to channelPrograms
            }
            applyPrograms(channelList, schedules, selectedDate)
            setUpdateType(UpdateType.ALL)
            // Handler() binds to the calling thread's looper. One second later the guide scrolls
            // to this item's only channel.
            Handler().postDelayed({
                scrollToChannel(channelList[0].id)
            }, 1000)
        }
    }

    /**
     * Channel entry for the guide, with id, display name and icon URL taken from the live TV
     * model.
     */
    data class SimpleChannel(
        override val id: String,
        override val name: Spanned?,
        override val imageUrl: String?
    ) : ProgramGuideChannel

}
