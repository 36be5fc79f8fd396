/*
 * Lifecycle observer that registers the app with WeChat whenever the refresh broadcast arrives.
 * The receiver is registered on ON_CREATE and removed on ON_DESTROY of the observed lifecycle. It
 * uses its own SDK client, separate from the one in WXApi.
 */
package com.cf.awevfx.sdk.share.wxapi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXRegister(private val context: Context) : LifecycleObserver {

    private val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true)

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            api.registerApp("YOUR_WX_APP_ID")
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun register() {
        context.registerReceiver(
            receiver,
            IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregister() {
        // Needs an earlier register on the same context, because Android throws when the receiver
        // is not registered.
        context.unregisterReceiver(receiver)
    }
}
