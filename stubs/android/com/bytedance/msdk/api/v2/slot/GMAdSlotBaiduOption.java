// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): Baidu network options of a slot (none are set by the app).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBaiduOption {
    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
