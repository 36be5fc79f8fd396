/*
 * An invisible entry point for WeChat share results. Each start hands the intent to the shared
 * WeChat API, which calls back onResp, and then the activity finishes at once.
 */
package com.cf.awevfx.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cf.awevfx.sdk.share.wxapi.WXApi
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * Receives WeChat's answer to a share (WeChat starts <package>.wxapi.WXEntryActivity): the share's
 * callback, stored under the request's transaction, is taken off the list and told of a failure.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXApi.instance.api.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the one just delivered.
        setIntent(intent)
        WXApi.instance.api.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // The callback is removed whatever the result, so a transaction is answered at most once.
        // A success only removes it, and unknown transactions are ignored.
        val callback = WXApi.instance.shareCallbacksLazy.value.remove(resp.transaction) ?: return
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            callback.onFail(resp.errCode, resp.errStr ?: "")
        }
    }
}
