/*
 * Predicate that is true only when a string equals VideoCategory.LIVE_TV.type.
 */
package com.zalnotec.androidx.videoplayer.viewmodel

import model.VideoCategory

object LiveTvFilter : (String) -> Boolean {
    override fun invoke(it: String): Boolean = it == VideoCategory.LIVE_TV.type
}
