// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): the plain view shown where an ad would be;
// a tap removes it and reports the close. Also posts the SDK's callbacks to the main thread.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class PlainAdView extends TextView {
    private final Runnable onClose;

    public PlainAdView(Context context, String label, Runnable onClose) {
        super(context);
        this.onClose = onClose;
        setText(label + "（点击关闭）");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF333333);
        setOnClickListener(v -> close());
    }

    /** Removes the view; the close is reported once, if it was showing. */
    public void close() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        parent.removeView(this);
        if (onClose != null) onClose.run();
    }

    public static void postToMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static PlainAdView show(ViewGroup container, String label, Runnable onClose) {
        PlainAdView view = new PlainAdView(container.getContext(), label, onClose);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static PlainAdView showOver(Activity activity, String label, Runnable onClose) {
        return show(activity.findViewById(android.R.id.content), label, onClose);
    }
}
