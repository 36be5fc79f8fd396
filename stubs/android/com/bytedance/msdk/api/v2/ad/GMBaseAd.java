// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): what every ad of an ad unit tells of its show.
package com.bytedance.msdk.api.v2.ad;

import com.bytedance.msdk.api.GMAdEcpmInfo;

public class GMBaseAd {
    public final String adUnitId;

    protected GMBaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The shown ad's network and price, from the stand-in's own slot data: every ad unit is served by Pangle at 15 yuan. */
    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo("pangle", "1500");
    }
}
