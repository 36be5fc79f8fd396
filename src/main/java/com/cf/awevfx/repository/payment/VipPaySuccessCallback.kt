/*
 * Implements PayCallback2 for VIP purchases; only the success branch has a body.
 */
package com.cf.awevfx.repository.payment

import callback.PayCallback2
import com.cf.awevfx.repository.eventbus.AweEventBus
import com.ixlador.account.AccountManager

/**
 * Runs after a VIP purchase is confirmed: the account's VIP state is fetched again and
 * "pay_success" is posted to the event bus. Failures and cancels change nothing.
 */
class VipPaySuccessCallback : PayCallback2 {

    override fun success() {
        // Called with null as its only argument; pay_success is posted right after this call
        // returns.
        AccountManager.instance.updateVipInfo(null)
        AweEventBus.post("pay_success")
    }

    override fun fail(code: Int, message: String) {}

    override fun cancel() {}
}
