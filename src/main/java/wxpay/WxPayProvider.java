/*
 * Sends WeChat payment requests through the open SDK, with getInstance giving one shared provider.
 * pay checks that payInfo is a WxPayInfo with every required field filled, registers the app once,
 * checks that WeChat is installed and new enough, then builds a PayReq and passes it to the SDK.
 * Failures are reported at once through callback.fail with a code and a message; success is not
 * reported from these methods. api and registered are shared state set by the first registerApp
 * call, so later calls reuse that API object.
 */
package wxpay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import payment.PayInfo;
import payment.PayPlan;
import callback.PayCallback2;
import app.pay.PayError;

public class WxPayProvider implements PayPlan {

    /**
     * volatile lets the double-checked locking in getInstance hand out a fully built object.
     */
    public static volatile WxPayProvider instance;
    public IWXAPI api;
    public boolean registered;
    public static PayCallback2 callback;
    public WxPayInfo config;

    public static WxPayProvider getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (WxPayProvider.class) {
                if (instance == null) {
                    instance = new WxPayProvider();
                }
            }
        }
        return instance;
    }

    @NonNull
    @Override
    public String getName() {
        return "WxPay";
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, PayCallback2 callback) {
        // Non-WxPayInfo input is reported as an invalid type.
        if (!(payInfo instanceof WxPayInfo)) {
            PayError result = PayError.payInfoTypeError();
            callback.fail(result.code,  result.message);
            return;
        }

        config = (WxPayInfo) payInfo;

        // callback is a static field, so each pay call replaces the stored callback for every user
        // of the class.
        this.callback = callback;

        //校验参数得合法性
        if(TextUtils.isEmpty(config.appId)
                || TextUtils.isEmpty(config.partnerId)
                || TextUtils.isEmpty(config.prepayId)
                || TextUtils.isEmpty(config.packageValue)
                || TextUtils.isEmpty(config.nonceStr)
                || TextUtils.isEmpty(config.timeStamp)
                || TextUtils.isEmpty(config.sign)) {
            String msg = WxErrorCodes.getErrorMessage(WxErrorCodes.ERR_PARAM_VALIDATION);
            callback.fail(WxErrorCodes.ERR_PARAM_VALIDATION,
                       msg);
            return;
        }

        // Registration must come before isWxAvailable, because api stays null until registerApp
        // runs.
        registerApp(activity.getApplicationContext(), config.appId);
        if (!isWxAvailable()) {
            // 1000 equals ERR_NOT_INSTALLED_OR_TOO_LOW, so the message matches the code passed to
            // fail.
            String msg = WxErrorCodes.getErrorMessage(1000);
            callback.fail(WxErrorCodes.ERR_NOT_INSTALLED_OR_TOO_LOW,
                       msg);
            return;
        }
        PayReq req = new PayReq();
        req.appId = config.appId;
        req.partnerId = config.partnerId;
        req.prepayId = config.prepayId;
        req.packageValue = config.packageValue;
        req.nonceStr = config.nonceStr;
        req.timeStamp = config.timeStamp;
        req.sign = config.sign;
        // sendReq only passes the request on, and this method returns without calling callback on
        // success.
        api.sendReq(req);
    }

    @Override
    public void openBusinessView(Activity activity, PayInfo payInfo, PayCallback2 callback) {
        // Only OpenRequest input is accepted.
        if (!(payInfo instanceof OpenRequest)) {
            PayError result = PayError.payInfoTypeError();
            callback.fail(result.code,  result.message);
            return;
        }

        //校验参数得合法性
        // OpenRequest carries no request id or pay info, so this check always fails
        if(TextUtils.isEmpty(null)
                ||TextUtils.isEmpty(null)) {
            String msg = WxErrorCodes.getErrorMessage(WxErrorCodes.ERR_PARAM_VALIDATION);
            callback.fail(WxErrorCodes.ERR_PARAM_VALIDATION,
                       msg);
            return;
        }

        registerApp(activity.getApplicationContext(), null);
        if (!isWxAvailable()) {
            String msg = WxErrorCodes.getErrorMessage(1000);
            callback.fail(WxErrorCodes.ERR_NOT_INSTALLED_OR_TOO_LOW,
                       msg);
            return;
        }
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        req.businessType = 12;
        HashMap<String, String> queryInfo = new HashMap<>();
        queryInfo.put("pre_entrustweb_id", null);
        req.queryInfo = queryInfo;

        api.sendReq(req);

    }

    public final void registerApp(Context context, String wxappId) {
        // registered stays true for the life of the instance, so only the first app id ever
        // reaches WXAPIFactory.
        if (registered) {
            return;
        }
        this.api = WXAPIFactory.createWXAPI(context.getApplicationContext(), wxappId);
        this.api.registerApp(wxappId);
        registered = true;
    }

    public final boolean isWxAvailable() {
        // Both conditions must hold. If WeChat is installed but supports an API level below
        // PAY_SUPPORTED_SDK_INT, it counts as unavailable.
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }
}
