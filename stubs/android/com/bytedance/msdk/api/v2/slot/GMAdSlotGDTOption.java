// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): GDT network options of a slot (none are set by the app).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
