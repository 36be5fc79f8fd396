// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): the network and price of a shown ad (GMBaseAd.getShowEcpm).
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    private final String adNetworkPlatformName;
    private final String preEcpm;

    public GMAdEcpmInfo(String adNetworkPlatformName, String preEcpm) {
        this.adNetworkPlatformName = adNetworkPlatformName;
        this.preEcpm = preEcpm;
    }

    /** The network that served the ad: "pangle", "gdt", "ks", "baidu"... */
    public String getAdNetworkPlatformName() {
        return adNetworkPlatformName;
    }

    /** The ad's eCPM in fen, as text. */
    public String getPreEcpm() {
        return preEcpm;
    }
}
