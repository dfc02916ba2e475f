/*
 * Stand-in for the Android TV programme-guide library (not served): a programme of a channel in the
 * guide, with the app's guide entry and the channel's place in the list (this copy's additions).
 */
package com.egeniq.androidtvprogramguide

import com.zalnotec.androidx.videoplayer.models.EPGModel
import java.time.Instant

data class ProgramGuideSchedule<T>(
    val id: Long,
    val startsAt: Instant,
    val endsAt: Instant,
    val isClickable: Boolean,
    val displayTitle: String?,
    val selectedProgram: T?,
    val epgModel: EPGModel?,
    val channelPos: Int,
    val channelCount: Int = 0
) {
    companion object {
        fun <T> create(
            id: Long,
            start: Instant,
            end: Instant,
            clickable: Boolean,
            title: String?,
            program: T,
            epgModel: EPGModel?,
            channelPos: Int
        ): ProgramGuideSchedule<T> = ProgramGuideSchedule(id, start, end, clickable, title, program, epgModel, channelPos)
    }

    /** Nothing to get ready in this stand-in: a schedule is shown as it is. */
    fun prepare() {
    }
}
