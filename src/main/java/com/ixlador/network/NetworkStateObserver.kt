/*
 * Unregisters a network callback from the connectivity manager when the lifecycle it observes
 * reaches ON_DESTROY; the callback must be registered with that same manager beforehand.
 */
package com.ixlador.network

import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.network.NetworkCallback

class NetworkStateObserver(
    val connectivityManager: ConnectivityManager,
    val callback: NetworkCallback
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        connectivityManager.unregisterNetworkCallback(callback)
    }

}
