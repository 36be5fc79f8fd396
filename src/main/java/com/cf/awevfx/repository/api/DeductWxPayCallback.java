/*
 * Sends the outcome of a deduction payment back to a web page by running callbackWxPay in the
 * WebView held by the JavaScriptInterface. Each of success, cancel and fail builds a result, code
 * and message map, serializes it with Gson and loads it as a javascript: URL. On success it also
 * refreshes VIP info, posts pay_success, passes the price to OCPAWrapper and, when payData is a
 * PayWebViewReportBean, sends an analytics pay event.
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

public final class DeductWxPayCallback implements PayCallback2 {
    public final CallbackDeductWxPayMessage message;
    /**
     * Supplies both the weak WebView reference and payData; if the WebView has been released the
     * script is skipped, but success still runs its account, event and reporting steps.
     */
    public final JavaScriptInterface javaScriptInterface;

    public DeductWxPayCallback(JavaScriptInterface javaScriptInterface, CallbackDeductWxPayMessage message) {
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
        // The JSON is wrapped in single quotes so the page gets it as one string argument, e.g.
        // callbackWxPay('{"result":"success","code":"","message":""}').
        String script = "callbackWxPay('" + json + "');";
        WebView webView = this.javaScriptInterface.webViewRef.get();
        if (webView != null) {
            webView.loadUrl("javascript:" + script);
        }

        // Runs after the page callback and regardless of whether the WebView still exists, so a
        // closed page does not stop the VIP refresh.
        AccountManager.Companion.getInstance().updateVipInfo(null);
        AweEventBus.INSTANCE.post("pay_success");
        OCPAWrapper.INSTANCE.reportPay(message.getPrice());

        Object data = javaScriptInterface.payData;
        if (data instanceof PayWebViewReportBean) {
            PayWebViewReportBean bean = (PayWebViewReportBean) data;
            // Event type 3 carries the message's price and pay way plus the bean's task, option
            // and source; any other payData type sends nothing.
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
        // errCode is turned into a decimal string, e.g. -2 becomes "code":"-2", and errMsg goes
        // into message unchanged.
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
