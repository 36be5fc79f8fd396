/*
 * Builds a WeChat music message from musicUrl, using title, link as the description, and imageData
 * as the raw thumbnail bytes. No field is checked, so nulls pass straight into the SDK objects.
 */
package com.cf.awevfx.sdk.share.wxapi.share

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.openapi.IWXAPI

class MusicShareTask(
    api: IWXAPI,
    shareTo: WXShareTo,
    private val shareData: ShareParams
) : WXShareTask(
    api,
    shareTo
) {
    override fun generateTaskId(): String {
        return "wxshare_music_${System.currentTimeMillis()}"
    }

    override fun buildMessage(): WXMediaMessage {
        val musicObject = WXMusicObject().apply {
            musicUrl = shareData.musicUrl
        }

        return WXMediaMessage().apply {
            mediaObject = musicObject
            this.title = shareData.title
            this.description = shareData.link
            this.thumbData = shareData.imageData
        }
    }
}
