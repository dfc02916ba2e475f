/*
 * Holds one compile-time constant, DEFAULT_LIMIT, set to six.
 */
package com.zalnotec.androidx.videoplayer.fragments.l19

object MenuConstants {
    const val DEFAULT_LIMIT: Int = 6
}
