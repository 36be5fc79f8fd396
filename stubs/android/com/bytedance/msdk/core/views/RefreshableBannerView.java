// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): the banner container whose views slide in on refresh.
package com.bytedance.msdk.core.views;

import android.content.Context;
import android.widget.FrameLayout;

public class RefreshableBannerView extends FrameLayout {
    public RefreshableBannerView(Context context) {
        super(context);
    }
}
