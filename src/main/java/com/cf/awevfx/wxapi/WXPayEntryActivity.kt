/*
 * An invisible entry point for WeChat Pay results. Each delivery goes through handle, which gives
 * the intent to WxPayProvider's API and finishes. onResp then maps the error code onto the pending
 * callback.
 */
package com.cf.awevfx.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import wxpay.WxPayProvider

/**
 * Receives WeChat Pay's answer (WeChat starts <package>.wxapi.WXPayEntryActivity) and hands it to
 * the callback of the payment WxPayProvider started: 0 paid, -2 cancelled, anything else failed.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent matching the latest delivery.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        val api = WxPayProvider.getInstance().api
        // Finishes even when no API exists, so the activity never stays on screen.
        if (api == null) finish() else { api.handleIntent(intent, this); finish() }
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Responses that are not pay results are dropped.
        if (resp.type != ConstantsAPI.COMMAND_PAY_BY_WX) return
        // With no pending callback, the result is not passed on.
        val callback = WxPayProvider.callback ?: return
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> callback.success()
            BaseResp.ErrCode.ERR_USER_CANCEL -> callback.cancel()
            else -> callback.fail(resp.errCode, resp.errStr ?: "")
        }
    }
}
