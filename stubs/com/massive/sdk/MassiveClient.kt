/*
 * Stand-in for the bandwidth-sharing SDK (com.massive.sdk), which is not served. It keeps the
 * client's state machine (NotInitialized -> Initialized -> Started / Stopped) and reports each change
 * to its listener; it shares no bandwidth.
 */
package com.massive.sdk

import android.content.Context

enum class State { NotInitialized, Initialized, Started, Stopped }

enum class MassiveServiceType { Foreground, Background }

class MassiveNotificationOptions(val title: String, val text: String, val icon: Int)

class MassiveOptions(val serviceType: MassiveServiceType, val notificationOptions: MassiveNotificationOptions)

interface MassiveClientListener {
    fun onStateChange(state: State)
}

interface InitCallback {
    fun onFailure(message: String)
    fun onSuccess()
}

class MassiveClient private constructor() {

    private var listener: MassiveClientListener? = null

    var state: State = State.NotInitialized
        private set

    fun setListener(listener: MassiveClientListener?) {
        this.listener = listener
    }

    fun initAsync(apiKey: String, callback: InitCallback) {
        initAsync(apiKey, null, callback)
    }

    fun initAsync(apiKey: String, options: MassiveOptions?, callback: InitCallback) {
        if (apiKey.isEmpty()) {
            callback.onFailure("no api key")
            return
        }
        changeState(State.Initialized)
        callback.onSuccess()
    }

    fun start() {
        if (state != State.NotInitialized) changeState(State.Started)
    }

    fun stop() {
        if (state == State.Started) changeState(State.Stopped)
    }

    private fun changeState(newState: State) {
        state = newState
        listener?.onStateChange(newState)
    }

    companion object {
        private var client: MassiveClient? = null

        fun getInstance(context: Context, onReady: (MassiveClient) -> Unit) {
            val current = client ?: MassiveClient().also { client = it }
            onReady(current)
        }
    }
}
