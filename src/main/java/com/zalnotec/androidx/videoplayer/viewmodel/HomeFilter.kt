/*
 * Predicate that is true only when a string equals VideoCategory.HOME.type.
 */
package com.zalnotec.androidx.videoplayer.viewmodel

import model.VideoCategory

object HomeFilter : (String) -> Boolean {
    override fun invoke(it: String): Boolean = it == VideoCategory.HOME.type
}
