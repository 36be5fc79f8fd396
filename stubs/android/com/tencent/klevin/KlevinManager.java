// Stand-in for the Klevin ad SDK (com.tencent.klevin): the SDK entry; reportException logs the exception
// (there is no report server).
package com.tencent.klevin;

import com.tencent.klevin.base.log.SdkLog;

public final class KlevinManager {
    private KlevinManager() {
    }

    public static void reportException(Throwable t) {
        SdkLog.e("KLEVINSDK_exception", "reported exception", t);
    }
}
