/*
 * Passes connectivity changes to a Boolean callback: true when a network becomes available, false
 * when one is lost. Each call is posted to the activity's UI thread and is skipped once the
 * activity is no longer alive.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import androidx.fragment.app.FragmentActivity
import app.util4.isActivityAlive

class NetworkCallback(private val activity: FragmentActivity, private val callback: (Boolean) -> Unit) :
    ConnectivityManager.NetworkCallback() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onAvailable(network: android.net.Network) {
        super.onAvailable(network)
        if (!activity.isActivityAlive())
            return

        // Posting to the UI thread lets the callback safely touch views.
        activity.runOnUiThread { callback(true) }
    }

    override fun onLost(network: android.net.Network) {
        super.onLost(network)
        if (!activity.isActivityAlive())
            return

        activity.runOnUiThread { callback(false) }
    }
}
