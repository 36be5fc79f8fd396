// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): render and show of a native ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeExpressAdListener {
    void onRenderSuccess(float width, float height);

    void onAdShow();
}
