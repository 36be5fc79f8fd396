/*
 * Used by PayRequest to turn a verify result into RetryTask.Callback calls: fail passes its code
 * and message on, and success reports onSuccess with a null value.
 */
package app.pay;

import callback.PayCallback2;
import paycallback.PayResultCallback;
import retry.RetryTask;

public class PayCallbackAdapter implements PayResultCallback {
    public final RetryTask.Callback retryCallback;

    public PayCallbackAdapter(PayCallback2 callback, RetryTask.Callback retryCallback) {
        this.retryCallback = retryCallback;
    }

    @Override
    public void fail(int code, String message) {
        // 错误码和消息转发给 RetryTask 的 Callback
        retryCallback.onFail(code, message);
    }

    @Override
    public void success() {
        // 成功，通知 RetryTask
        retryCallback.onSuccess(null);
    }
}
