/*
 * Reports a payment result to a web page through the same callbackWxPay JavaScript function, using
 * a CallbackWxPayMessage for price and pay way. Every outcome serializes a result, code and
 * message map with Gson and loads it into the JavaScriptInterface's WebView if that is still
 * alive. Success also refreshes VIP info, posts pay_success, reports the price to OCPAWrapper and
 * sends an analytics event when payData is a PayWebViewReportBean.
 */
package com.cf.awevfx.repository.api;

import android.webkit.WebView;


import com.ixlador.account.AccountManager;
import com.cf.awevfx.model.report.PayWebViewReportBean;
import com.cf.awevfx.repository.eventbus.AweEventBus;
import com.cf.easypay.OCPAWrapper;
import com.google.gson.Gson;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import callback.PayCallback2;
import app.talrevia.stats.AnalyticsUtils;

public final class WxPayCallback implements PayCallback2 {
    public final CallbackWxPayMessage message;
    /**
     * Owns the weak WebView reference and the payData checked on success; a cleared reference only
     * skips the page callback.
     */
    public final JavaScriptInterface javaScriptInterface;

    public WxPayCallback(JavaScriptInterface javaScriptInterface, CallbackWxPayMessage message) {
        this.javaScriptInterface = javaScriptInterface;
        this.message = message;
    }

    @Override
    public void success() {
        String json = new Gson().toJson(MapsKt.mutableMapOf(
                TuplesKt.to("result", "success"),
                TuplesKt.to("code", ""),
                TuplesKt.to("message", "")
        ));
        // Single quotes make the page receive the JSON as a string, e.g.
        // callbackWxPay('{"result":"success","code":"","message":""}').
        String script = "callbackWxPay('" + json + "');";
        WebView webView = this.javaScriptInterface.webViewRef.get();
        if (webView != null) {
            webView.loadUrl("javascript:" + script);
        }

        // Not tied to the WebView check, so the account refresh, event and price report happen
        // even after the page is gone.
        AccountManager.Companion.getInstance().updateVipInfo(null);
        AweEventBus.INSTANCE.post("pay_success");
        OCPAWrapper.INSTANCE.reportPay(message.getPrice());

        Object data = javaScriptInterface.payData;
        if (data instanceof PayWebViewReportBean) {
            PayWebViewReportBean bean = (PayWebViewReportBean) data;
            // Type 3 pay event; sent only when payData is a PayWebViewReportBean, which provides
            // task, option and source.
            AnalyticsUtils.INSTANCE.reportPayEvent(3, message.getPrice(), message.getReportPayWay(), bean.getTaskName(),
                    bean.getOptionName(), bean.getSource(), 0, 0);
        }
    }

    //取消支付
    @Override
    public void cancel() {
        String json = new Gson().toJson(MapsKt.mutableMapOf(
                TuplesKt.to("result", "cancel"),
                TuplesKt.to("code", ""),
                TuplesKt.to("message", "")
        ));
        String script = "callbackWxPay('" + json + "');";
        WebView webView = this.javaScriptInterface.webViewRef.get();
        if (webView != null) {
            webView.loadUrl("javascript:" + script);
        }
    }

    @Override
    public void fail(int errCode, String errMsg) {
        // errCode is sent as text, e.g. 1 becomes "code":"1", with errMsg as message.
        String json = new Gson().toJson(MapsKt.mutableMapOf(
                TuplesKt.to("result", "failed"),
                TuplesKt.to("code", String.valueOf(errCode)),
                TuplesKt.to("message", errMsg)
        ));
        String script = "callbackWxPay('" + json + "');";
        WebView webView = this.javaScriptInterface.webViewRef.get();
        if (webView != null) {
            webView.loadUrl("javascript:" + script);
        }
    }
}
