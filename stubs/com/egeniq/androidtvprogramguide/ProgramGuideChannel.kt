/*
 * Stand-in for the Android TV programme-guide library (not served): a channel of the guide.
 */
package com.egeniq.androidtvprogramguide

import android.text.Spanned

interface ProgramGuideChannel {
    val id: String
    val name: Spanned?
    val imageUrl: String?
}
