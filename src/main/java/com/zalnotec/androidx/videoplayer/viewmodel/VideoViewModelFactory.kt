/*
 * ViewModel factory that ignores the requested class and returns a new PackageUtils for every
 * request.
 */
package com.zalnotec.androidx.videoplayer.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VideoViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T is unchecked, so a mismatched type surfaces only where the caller uses the
        // result.
        return PackageUtils() as T
    }
}
