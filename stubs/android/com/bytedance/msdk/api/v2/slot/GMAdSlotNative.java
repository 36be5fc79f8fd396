// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): the request of native (express) ads.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative extends GMAdSlotBase {
    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotNative> {
        public Builder() {
            super(new GMAdSlotNative());
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }
    }
}
