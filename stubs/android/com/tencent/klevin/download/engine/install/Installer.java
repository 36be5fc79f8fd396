// Stand-in for the Klevin ad SDK (com.tencent.klevin), download engine: installs a downloaded APK.
package com.tencent.klevin.download.engine.install;

import android.content.Context;

public interface Installer {
    void install(Context context, String apkPath);
}
