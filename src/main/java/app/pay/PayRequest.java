package app.pay;

import paycallback.PayResultCallback;
import payment.PayConfig;
import paystrategy.PayCallbackHolder;
import retry.RetryTask;

/**
 * One RetryTask try: asks the server whether order {@code token} is paid, through the
 * registered verify strategy. Type is 0 from ActivityPayStrategy (an order) and 1 from
 * SecondActivityPayStrategy (a contract order); {@code tag} is the pay type.
 */
public final class PayRequest implements RetryTask.Job {
    public final int type;
    public final Object owner;
    public final PayConfig config;
    public final String tag;
    public final String token;

    public PayRequest(Object owner, PayConfig config, String tag, String token, int type) {
        this.type = type;
        this.owner = owner;
        this.config = config;
        this.tag = tag;
        this.token = token;
    }

    @Override
    public void run(RetryTask.Callback callback) {
        PayCallbackHolder verifier = PayManager.getInstance().verifyPayStrategy;
        if (verifier == null) {
            callback.onFail(PayError.CODE_THREE, PayError.messageThree);
            return;
        }
        PayResultCallback result = new PayCallbackAdapter(null, callback);
        if (type == 0) {
            verifier.verify(tag, token, result);
        } else {
            verifier.verifyDeductOrder(tag, token, result);
        }
    }
}
