/*
 * Runnable that calls a PayCallback2's success. The pay strategies post it through
 * PayManager.runOnMain once verification passes, and any type value does the same.
 */
package app.pay;

import callback.PayCallback2;

public final class PaySuccessRunnable implements Runnable {
    public final int type;
    public final PayCallback2 callback;

    public PaySuccessRunnable(PayCallback2 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (type) {
            default:
                callback.success();
                return;
        }
    }
}
