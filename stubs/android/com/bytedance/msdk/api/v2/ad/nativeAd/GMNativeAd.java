// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): one loaded native ad; its express view is a plain view
// that reports show when attached to a window and is removed when tapped.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.ad.PlainAdView;

public class GMNativeAd extends GMBaseAd {
    private final PlainAdView view;
    private GMNativeExpressAdListener listener;

    public GMNativeAd(Context context, String adUnitId) {
        super(adUnitId);
        view = new PlainAdView(context, "信息流广告", null);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                if (listener != null) listener.onAdShow();
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    /**
     * Rendering always succeeds at once here; the SDK renders the ad and can report a render
     * failure.
     */
    public void render() {
        // -1 and -2: the view matches the width of its container and wraps its height.
        if (listener != null) listener.onRenderSuccess(-1, -2);
    }

    public View getExpressView() {
        return view;
    }
}
