/*
 * Holds one loading dialog and a main-thread handler; message 1 dismisses the dialog if it is
 * still showing, and any other message does nothing.
 */
package com.alipay.sdk.m.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * The owner of the loading dialog that DialogShower shows: its context, the dialog (made on the first show) and the
 * handler that gets message 1 ten seconds after the dialog appears, which takes the dialog down again.
 */
public class AdStrategy {
    public final Context context;
    public AdDialog dialog;
    /**
     * Bound to the main looper, so the dismiss runs on the UI thread whichever thread sends the
     * message; returning true marks each message handled.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1 && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        return true;
    });

    public AdStrategy(Context context) {
        this.context = context;
    }

    /** A plain loading dialog: a spinning progress bar. */
    public class AdDialog extends Dialog {
        /**
         * An inner class, so each dialog keeps its AdStrategy reachable.
         */
        public AdDialog(Context context) {
            super(context);
            setContentView(new ProgressBar(context));
        }
    }
}
