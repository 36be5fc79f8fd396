/*
 * Builds a WeChat video file message from the path in imagePath, using title and link as the title
 * and description. With file sharing supported, the video goes as a content URI with read access
 * granted to WeChat. Otherwise the raw path is set.
 */
package com.cf.awevfx.sdk.share.wxapi.share

import android.content.Intent
import androidx.core.content.FileProvider
import com.ixlador.framework.base.BaseApplication
import com.cf.awevfx.sdk.share.wxapi.WXApi
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXVideoFileObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.File

class VideoShareTask(
    api: IWXAPI,
    shareTo: WXShareTo,
    private val shareData: ShareParams
) : WXShareTask(
    api,
    shareTo
) {
    override fun generateTaskId(): String {
        return "wxshare_video_${System.currentTimeMillis()}"
    }

    override fun buildMessage(): WXMediaMessage {
        val videoPath = shareData.imagePath

        // Throws only when the path is null. For "", the first test is true but the second is
        // false, so the empty path reaches the branches below.
        if (videoPath.isNullOrEmpty() && shareData.imagePath == null) {
            throw IllegalArgumentException("Invalid video data")
        }

        return if (WXApi.instance.isFileShareSupported()) {
            val videoObject = WXVideoFileObject().apply {
                // A missing file, including the path "", makes takeIf return null, so filePath
                // ends up null.
                filePath = File(videoPath!!).takeIf { it.exists() }?.let {
                    // The authority here is the fixed string "com.cf.awevfx.fileprovider", not
                    // built from the package name as in the file and image tasks.
                    val uriForFile = FileProvider.getUriForFile(
                        BaseApplication.context,
                        "com.cf.awevfx.fileprovider",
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
                mediaObject = videoObject
                this.title = shareData.title
                this.description = shareData.link
            }
        } else {
            WXMediaMessage().apply {
                mediaObject = WXVideoFileObject().apply {
                    filePath = shareData.imagePath
                }
                this.title = shareData.title
                this.description = shareData.link
            }
        }
    }
}
