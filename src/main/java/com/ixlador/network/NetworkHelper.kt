/*
 * Registers a connectivity callback for the networks the default request matches. It then hands
 * the same manager and callback to a lifecycle observer of the activity.
 */
package com.ixlador.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.fragment.app.FragmentActivity
import app.network.NetworkCallback

/**
 * Tells [callback] on the UI thread when a network comes (true) or goes (false), for as long as
 * the activity lives.
 */
object NetworkHelper {
    fun observerNetworkState(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCallback = NetworkCallback(activity, callback)
        // Each call registers a new callback, so calling twice for one activity leaves two
        // callbacks registered.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
        activity.lifecycle.addObserver(NetworkStateObserver(connectivityManager, networkCallback))
    }
}
