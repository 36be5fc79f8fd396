// Stand-in for the Klevin ad SDK (com.tencent.klevin): file helpers.
package com.tencent.klevin.utils;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }
}
