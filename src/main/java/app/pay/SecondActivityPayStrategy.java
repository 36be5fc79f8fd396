/*
 * Carries one deduction-plan signing from contract order creation to server confirmation, in the
 * same shape as ActivityPayStrategy. onFailure reports a failed order. onSuccess opens the
 * PayPlan's business view with the order info. When that reports success, it runs a RetryTask
 * whose PayRequest of type 1 has the verify strategy check the contract order token. Every outcome
 * reaches the caller's PayCallback2 through PayManager.runOnMain.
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

public class SecondActivityPayStrategy implements PayCallback {
    public final String tag;
    public final Activity activity;
    public final PayCallback2 callback;
    public final PayConfig config;
    public final PayManager manager;
    public final PayPlan handler;

    @Override
    public void onFailure(int code, String msg) {
        // Type 1 marks the contract flow; the failure call is the same as for type 0.
        PayManager.runOnMain(this.manager, new PayFailureRunnable(this.callback, code, msg, 1));
    }
    public SecondActivityPayStrategy(PayManager controller, PayPlan strategy, Activity activity, PayCallback2 callback, PayConfig config, String tag) {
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
        strategy.openBusinessView(activity, info, new PayCallback2() {
            @Override
            public void success() {
                RetryTask<Void> task = new RetryTask<>(5, 1000L);
                // Set before execute, so the job's outcome has a receiver.
                task.callback = new RetryTask.Callback() {
                    @Override
                    public void onSuccess(Object value) {
                        PayManager.runOnMain(manager, new PaySuccessRunnable(callback, 1));

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        PayManager.runOnMain(manager, new PayFailureRunnableAlt(callback, code, msg, 1));
                    }
                };
                // Type 1 makes PayRequest call verifyDeductOrder instead of verify. Here this is
                // the anonymous PayCallback2, which becomes the request's owner.
                PayRequest job = new PayRequest(this, config, tag, token, 1);
                task.execute(job);
            }

            @Override
            public void fail(int errorCode, @Nullable String message) {
                // A failed or cancelled business view skips verification and goes straight to the
                // caller.
                PayManager.runOnMain(SecondActivityPayStrategy.this.manager, () -> {
                    SecondActivityPayStrategy.this.callback.fail(errorCode, message);
                });
            }
            @Override
            public void cancel() {
                PayManager.runOnMain(SecondActivityPayStrategy.this.manager, () -> SecondActivityPayStrategy.this.callback.cancel());
            }
        });
    }
}
