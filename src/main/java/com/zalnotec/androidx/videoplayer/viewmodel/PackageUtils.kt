package com.zalnotec.androidx.videoplayer.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The view model that VideoViewModelFactory builds for the catch-up shows screen (scoped to its
 * activity). Its callers read nothing from it yet.
 */
class PackageUtils : ViewModel()
