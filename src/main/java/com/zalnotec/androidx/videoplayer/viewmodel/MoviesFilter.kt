/*
 * Predicate that is true only when a string equals VideoCategory.MOVIES.type.
 */
package com.zalnotec.androidx.videoplayer.viewmodel

import model.VideoCategory

object MoviesFilter : (String) -> Boolean {
    override fun invoke(it: String): Boolean = it == VideoCategory.MOVIES.type
}
