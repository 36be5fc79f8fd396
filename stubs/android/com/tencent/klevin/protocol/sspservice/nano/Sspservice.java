// Stand-in for the Klevin ad SDK (com.tencent.klevin): the ad-serving protocol messages (protobuf nano).
package com.tencent.klevin.protocol.sspservice.nano;

public final class Sspservice {
    private Sspservice() {
    }

    public static final class Position {
        public long posId;
        public int adCount;
        public int adRewardTrigger;
    }
}
