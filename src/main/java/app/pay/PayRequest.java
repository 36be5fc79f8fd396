package app.pay;

import payment.PayConfig;
import retry.RetryTask;

/**
 * Data for one RetryTask job. Type is 0 from ActivityPayStrategy and 1 from
 * SecondActivityPayStrategy.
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
}
