package com.cf.easypay;

import app.pay.PayError;

import callback.PayCallback2;

/**
 * Runs one of two deferred actions; kind is fixed by which constructor built the task.
 */
public final class OcpaTask implements Runnable {
    // 0: notify an OCPAListener, otherwise deliver a result to a PayCallback2
    public final int kind;
    public final Object target;
    public final int argument;

    public OcpaTask(OCPAListener target, int argument) {
        kind = 0;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The argument order is swapped compared with the other constructor, so the two overloads stay
     * distinct.
     */
    public OcpaTask(int argument, PayCallback2 target) {
        kind = 1;
        this.argument = argument;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                OCPAPlugin.dispatchUserType((OCPAListener) this.target, this.argument);
                break;
            }
            // Every kind other than 0 is handled here, so this branch expects target to be a
            // PayCallback2.
            default: {
                int code = this.argument;
                final PayCallback2 callback = (PayCallback2) this.target;
                // The raw code is turned into a PayError, and the callback fails with that error's
                // code and message.
                PayError result = PayError.fromCode(code);
                callback.fail(result.code, result.message);
            }
        }
    }
}
