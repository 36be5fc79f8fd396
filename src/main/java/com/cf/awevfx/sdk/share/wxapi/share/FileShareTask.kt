/*
 * Builds a WeChat file message from the path in imagePath, using title as the title and link as
 * the description. When WXApi reports file sharing as supported, the file goes as a content URI
 * that WeChat is granted read access to. Otherwise the raw path is passed.
 */
package com.cf.awevfx.sdk.share.wxapi.share

import android.content.Intent
import androidx.core.content.FileProvider
import com.ixlador.framework.base.BaseApplication
import com.cf.awevfx.sdk.share.wxapi.WXApi
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.File

class FileShareTask(
    api: IWXAPI,
    shareTo: WXShareTo,
    private val shareData: ShareParams
) : WXShareTask(
    api,
    shareTo
) {
    override fun generateTaskId(): String {
        return "wxshare_file_${System.currentTimeMillis()}"
    }

    override fun buildMessage(): WXMediaMessage {

        val filePath = shareData.imagePath

        // A null or empty path throws before any SDK object is built, and the exception propagates
        // out of WXApi.share.
        if (filePath.isNullOrEmpty()) {
            throw IllegalArgumentException("Invalid file path")
        }

        return if (WXApi.instance.isFileShareSupported()) {
            val fileObject = WXFileObject().apply {
                // If the file does not exist, takeIf yields null and filePath is set to null
                // instead of throwing.
                this.filePath = File(filePath).takeIf { it.exists() }?.let {
                    // The authority is the package name plus ".fileprovider", e.g.
                    // "com.example.app" gives "com.example.app.fileprovider". It must match a
                    // declared provider, or getUriForFile throws.
                    val uriForFile = FileProvider.getUriForFile(
                        BaseApplication.context,
                        "${BaseApplication.context.applicationContext.packageName}.fileprovider",
                        it
                    )
                    BaseApplication.context.grantUriPermission(
                        "com.tencent.mm",
                        uriForFile,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    uriForFile.toString()
                }
            }
            WXMediaMessage().apply {
                mediaObject = fileObject
                title = shareData.title
                description = shareData.link
            }
        } else {
            val fileObject = WXFileObject(filePath)
            WXMediaMessage().apply {
                mediaObject = fileObject
                title = shareData.title
                description = shareData.link
            }
        }
    }
}
