/*
 * Carries one product purchase from order creation to server confirmation. onFailure reports a
 * failed order to the caller. onSuccess hands the order info to the PayPlan's pay method. When
 * that reports success, it runs a RetryTask whose PayRequest of type 0 asks the verify strategy
 * about the order token. Every outcome reaches the caller's PayCallback2 through
 * PayManager.runOnMain, so on the main thread.
 */
package app.pay;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.util.Objects;

import paycallback.PayCallback;
import callback.PayCallback2;
import payment.PayConfig;
import payment.PayInfo;
import payment.PayPlan;
import retry.RetryTask;

public class ActivityPayStrategy implements PayCallback {
    public final String tag;
    public final Activity activity;
    public final PayCallback2 callback;
    public final PayConfig config;
    public final PayManager manager;
    public final PayPlan handler;

    @Override
    public void onFailure(int code, String msg) {
        // Type 0 marks the plain order flow; PayFailureRunnable calls fail the same way for any
        // type.
        PayManager.runOnMain(this.manager, new PayFailureRunnable(this.callback, code, msg, 0));
    }

    public ActivityPayStrategy(PayManager controller, PayPlan strategy, Activity activity, PayCallback2 callback, PayConfig config, String tag) {
        this.manager = controller;
        this.handler = strategy;
        this.activity = activity;
        this.callback = callback;
        this.config = config;
        this.tag = tag;

    }
    @Override
    public void onSuccess(PayInfo info, String token) {
        PayPlan strategy = this.handler;
        Objects.requireNonNull(strategy);
        strategy.pay(activity, info, new PayCallback2() {
            @Override
            public void success() {
                RetryTask<Void> task = new RetryTask<>(5, 1000L);
                // Set before execute, so the job's outcome has a receiver.
                task.callback = new RetryTask.Callback() {
                    @Override
                    public void onSuccess(Object value) {
                        PayManager.runOnMain(manager, new PaySuccessRunnable(callback, 0));

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        PayManager.runOnMain(manager, new PayFailureRunnableAlt(callback, code, msg, 0));
                    }
                };

                // Here this is the anonymous PayCallback2, not the strategy, so that is the owner
                // the request holds. Type 0 makes PayRequest call verify.
                PayRequest job = new PayRequest(this, config, tag, token, 0);
                task.execute(job);
            }

            @Override
            public void fail(int errorCode, @Nullable String message) {
                // A failure or cancel from the plan itself skips verification and goes straight to
                // the caller.
                PayManager.runOnMain(ActivityPayStrategy.this.manager, () -> {
                    ActivityPayStrategy.this.callback.fail(errorCode, message);
                });
            }
            @Override
            public void cancel() {
                PayManager.runOnMain(ActivityPayStrategy.this.manager, () -> ActivityPayStrategy.this.callback.cancel());
            }
        });
    }

}
