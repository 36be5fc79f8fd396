/*
 * Only computes the path; nothing is copied here, and the file is not checked for existence.
 */
package com.ixlador.framework.utils

import android.content.Context
import java.io.File

/**
 * Where a bundled asset is copied so that players can read it as a file: the same relative path
 * under the app's files directory.
 */
object GuideAssetCopier {
    @JvmStatic
    fun getSandboxFilePath(context: Context, assetPath: String): String? {
        // An empty asset path gives null rather than the files directory itself.
        if (assetPath.isEmpty()) return null
        return File(context.filesDir, assetPath).absolutePath
    }
}
