/*
 * Predicate that is true only when a string equals VideoCategory.SHOWS.type.
 */
package com.zalnotec.androidx.videoplayer.viewmodel

import model.VideoCategory

object ShowsFilter : (String) -> Boolean {
    override fun invoke(it: String): Boolean = it == VideoCategory.SHOWS.type
}
