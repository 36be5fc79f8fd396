/*
 * getName is the registration key. pay and openBusinessView both receive the activity, the payment
 * data and one result callback.
 */
package payment;

import android.app.Activity;

import callback.PayCallback2;

/**
 * A pay handler (WeChat Pay, Alipay), registered with PayManager under its name.
 */
public interface PayPlan {

    String getName();

    void pay(Activity activity, PayInfo payInfo, PayCallback2 callback);

    void openBusinessView(Activity activity, PayInfo payInfo, PayCallback2 callback);
}
