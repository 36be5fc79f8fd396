/*
 * Process-wide payment coordinator: it holds the pay plans by name, the order-create and verify
 * strategies and a global success listener, and it starts purchases and contract signings. Each
 * start looks up the plan for the pay type and uses checkReady to confirm every needed piece is
 * set. It then asks orderCreateStrategy to create the order, passing a strategy object that pays,
 * verifies and reports. The caller's callback is wrapped so the global listener hears success
 * first. runOnMain moves results onto the main thread through mainHandler.
 */
package app.pay;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.cf.easypay.OcpaTask;

import callback.PayCallback2;
import payment.PayConfig;
import payment.PayInfo;
import payment.PayPlan;
import android.app.Activity;

import paystrategy.PayCallbackHolder;
import paystrategy.PayRequester;

public class PayManager {

    public static volatile PayManager instance;
    public PayConfig payConfig;
    public final Handler mainHandler;
    public final Map<String, PayPlan> strategies = new HashMap<>();

    /** Creates the server order; set by PayHelper. */
    public PayRequester orderCreateStrategy;

    /** Asks the server whether an order is paid; set by PayHelper and SdkManager. */
    public PayCallbackHolder verifyPayStrategy;

    /** Told of every verified payment, besides the caller (VipPaySuccessCallback). */
    public PayCallback2 paySuccessCallback;

    public PayManager() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking on a volatile field gives one shared instance across threads.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                if (instance == null) {
                    instance = new PayManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the runnable inline when already on the main looper, so the callback happens before
     * this returns; otherwise it is queued on mainHandler.
     */
    public static void runOnMain(PayManager payManager, Runnable runnable) {

        Objects.requireNonNull(payManager);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            payManager.mainHandler.post(runnable);
        }
    }

    /**
     * When isCallback is true, runs an OcpaTask for the error code on the main thread and returns
     * true; otherwise it does nothing and returns false.
     */
    public final boolean callbackIfEnabled(PayCallback2 callback, boolean isCallback, int errorCode) {
        if (isCallback) {
            OcpaTask task = new OcpaTask(errorCode, callback);
            if (Looper.getMainLooper() == Looper.myLooper()) {
                task.run();
            } else {
                mainHandler.post(task);
            }
            return true;
        }
        return false;
    }

    /**
     * Plans are keyed by getName(). A second plan with the same name replaces the first, and null
     * is ignored.
     */
    public PayManager registerStrategy(PayPlan strategy) {
        if (strategy == null) {
            return this;
        }
        String name = strategy.getName();
        strategies.put(name, strategy);
        return this;
    }

    /**
     * Buys a product: creates its order with the pay type ("WxPay", "AiPay"), pays it through the
     * plan registered under that type, then has the server confirm it before the callback hears
     * success.
     */
    public void wxPayProduct(String productId, String payType, Activity activity, PayCallback2 callback) {
        PayPlan plan = strategies.get(payType);
        // When a piece is missing, checkReady has already sent the failure to the callback.
        if (!checkReady(plan, callback)) {
            return;
        }
        orderCreateStrategy.pay(productId, payType,
                new ActivityPayStrategy(this, plan, activity, wrapSuccess(callback), payConfig, payType));
    }

    /** Signs a deduction plan (a contract order) through the plan's business view, then confirms it. */
    public void deductWxPayProduct(String planId, String payType, Activity activity, PayCallback2 callback) {
        PayPlan plan = strategies.get(payType);
        if (!checkReady(plan, callback)) {
            return;
        }
        orderCreateStrategy.deductPay(planId, payType,
                new SecondActivityPayStrategy(this, plan, activity, wrapSuccess(callback), payConfig, payType));
    }

    private boolean checkReady(PayPlan plan, PayCallback2 callback) {
        // Checked in a fixed order, so only the first missing piece is reported. With no order
        // creator and no plan, the code is CODE_ONE.
        int code = orderCreateStrategy == null ? PayError.CODE_ONE
                : plan == null ? PayError.CODE_TWO
                : verifyPayStrategy == null ? PayError.CODE_THREE : 0;
        if (code == 0) {
            return true;
        }
        runOnMain(this, new PayFailureRunnable(callback, code, PayError.fromCode(code).message, 0));
        return false;
    }

    private PayCallback2 wrapSuccess(PayCallback2 callback) {
        return new PayCallback2() {
            @Override
            public void success() {
                // The global listener hears success before the caller does; fail and cancel go
                // only to the caller.
                if (paySuccessCallback != null) {
                    paySuccessCallback.success();
                }
                callback.success();
            }

            @Override
            public void fail(int code, String message) {
                callback.fail(code, message);
            }

            @Override
            public void cancel() {
                callback.cancel();
            }
        };
    }
}
