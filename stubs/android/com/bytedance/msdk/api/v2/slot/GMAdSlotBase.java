// Stand-in for the GroMore/Pangle ad SDK (com.bytedance.msdk): what an ad request asks for; the slot builders share these setters.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotBase {
    public int width;
    public int height;
    public int timeOut;
    public int orientation;
    public int adCount = 1;
    public int splashButtonType;
    public int downloadType;
    public String userId = "";
    public GMAdSlotGDTOption gdtOption;
    public GMAdSlotBaiduOption baiduOption;

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, S>, S extends GMAdSlotBase> {
        protected final S slot;

        protected Builder(S slot) {
            this.slot = slot;
        }

        public B setImageAdSize(int width, int height) {
            slot.width = width;
            slot.height = height;
            return (B) this;
        }

        public B setTimeOut(int timeOut) {
            slot.timeOut = timeOut;
            return (B) this;
        }

        public B setOrientation(int orientation) {
            slot.orientation = orientation;
            return (B) this;
        }

        public B setUserID(String userId) {
            slot.userId = userId;
            return (B) this;
        }

        public B setGMAdSlotGDTOption(GMAdSlotGDTOption option) {
            slot.gdtOption = option;
            return (B) this;
        }

        public B setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            slot.baiduOption = option;
            return (B) this;
        }

        public S build() {
            return slot;
        }
    }
}
