// Stand-in for the Klevin ad SDK (com.tencent.klevin): the log-report protocol messages (protobuf nano).
package com.tencent.klevin.protocol.logreport.nano;

import com.tencent.klevin.protocol.sspservice.nano.Sspservice;

public final class Logreport {
    private Logreport() {
    }

    public static final class MsgItem {
        public long msgTimestamp;
        public String module = "";
        public String requestId = "";
        public String cmd = "";
        public String resultCode = "";
        public String errMsg = "";
        public String param = "";
        public int logLevel;
        public String message = "";
        public String reportState = "";
        public long costTime;
        public Sspservice.Position positions;
    }
}
