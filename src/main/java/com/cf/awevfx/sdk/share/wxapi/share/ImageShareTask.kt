/*
 * Builds a WeChat image message whose file path is carried in ShareParams.description, using title
 * as the title and link as the description. With file sharing supported, the image goes as a
 * granted content URI. Otherwise the file is decoded into a bitmap that is embedded directly, and
 * a PNG thumbnail is attached.
 */
package com.cf.awevfx.sdk.share.wxapi.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.FileProvider
import com.ixlador.framework.base.BaseApplication
import com.cf.awevfx.sdk.share.wxapi.WXApi
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.ByteArrayOutputStream
import java.io.File

class ImageShareTask(
    api: IWXAPI,
    shareTo: WXShareTo,
    private val shareData: ShareParams
) : WXShareTask(
    api,
    shareTo
) {
    override fun generateTaskId(): String {
        return "wxshare_image_${System.currentTimeMillis()}"
    }

    override fun buildMessage(): WXMediaMessage {
        // Only null or empty is rejected here, so a blank path such as "   " passes through to the
        // branches below.
        if (shareData.description.isNullOrEmpty()) {
            throw IllegalArgumentException("Invalid image data")
        }

        return if (WXApi.instance.isFileShareSupported())
        {
            val imageObject = WXImageObject().apply {
                // A missing file leaves imagePath null instead of throwing.
                imagePath = File(shareData.description!!).takeIf { it.exists() }?.let {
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

            return WXMediaMessage().apply {
                mediaObject = imageObject
                this.title = shareData.title
                this.description = shareData.link
            }
        }
        else
        {
            // For "   ", isNullOrBlank is true, so bitmap is null. WXImageObject then receives
            // null and thumbData stays null. decodeFile also returns null for a file it cannot
            // decode.
            val bitmap = if(shareData.description.isNullOrBlank()) null else BitmapFactory.decodeFile(shareData.description)
            // 缩略图
            val thumbBitmap =
                bitmap?.let { Bitmap.createScaledBitmap(it, 100, 100, true) }

            WXMediaMessage().apply {
                mediaObject = WXImageObject(bitmap)
                this.title = shareData.title
                this.description = shareData.link
                // The thumbnail is forced to 100 by 100 whatever the aspect ratio, e.g. a 400 by
                // 200 image is shrunk 4 times in width but only 2 times in height.
                this.thumbData = thumbBitmap?.let { bitmap ->
                    ByteArrayOutputStream().let {
                        // PNG is lossless, so the quality value 100 does not change the bytes.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                        it.toByteArray()
                    }
                }
                bitmap?.recycle()
            }
        }

    }
}
