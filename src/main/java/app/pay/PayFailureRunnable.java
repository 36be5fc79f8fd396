/*
 * Runnable that delivers a stored failure code and message to a PayCallback2's fail.
 * PayManager.runOnMain uses it to move that call onto the main thread.
 */
package app.pay;

import callback.PayCallback2;

public final class PayFailureRunnable implements Runnable {
    public final int type;
    public final PayCallback2 callback;
    public final int code;
    public final String message;

    public PayFailureRunnable(PayCallback2 callback, int code, String message, int type) {
        this.type = type;
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        // Every type value ends in the same fail call with the stored code and message.
        switch (type) {
            case 0:
                callback.fail(this.code, this.message);
                return;
            default:
                callback.fail(this.code, this.message);
                return;
        }
    }
}
