/*
 * Runnable that creates the owner's non-cancelable AdDialog on first run, shows it only if it is
 * not already showing, and then posts message 1 to the owner's handler after 10000 ms. Show errors
 * are logged, not rethrown.
 */
package com.alipay.sdk.m.ui;

public class DialogShower implements Runnable {
    public final AdStrategy owner;

    public DialogShower(AdStrategy owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.dialog == null) {
            this.owner.dialog = this.owner.new AdDialog(this.owner.context);
            this.owner.dialog.setCancelable(false);
        }
        try {
            if (!this.owner.dialog.isShowing()) {
                this.owner.dialog.show();
                this.owner.handler.sendEmptyMessageDelayed(1, 10000);
            }
        } catch (Exception e) {
            ChannelInfo.CommonUtils.logError(e);
        }
    }
}
