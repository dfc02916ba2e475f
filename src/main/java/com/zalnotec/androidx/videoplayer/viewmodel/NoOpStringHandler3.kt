/*
 * String handler that accepts any string and does nothing with it.
 */
package com.zalnotec.androidx.videoplayer.viewmodel

object NoOpStringHandler3 : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
