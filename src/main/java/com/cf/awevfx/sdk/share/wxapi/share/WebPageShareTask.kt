/*
 * Builds a WeChat web page message pointing at webUrl, using title, link as the description, and
 * imageData as the raw thumbnail bytes. Like the music task, it validates nothing.
 */
package com.cf.awevfx.sdk.share.wxapi.share

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI

class WebPageShareTask(
    api: IWXAPI,
    shareTo: WXShareTo,
    private val shareData: ShareParams
) : WXShareTask(
    api,
    shareTo
) {
    override fun generateTaskId(): String {
        return "wxshare_web_page_${System.currentTimeMillis()}"
    }

    override fun buildMessage(): WXMediaMessage {
        val webpageObject = WXWebpageObject().apply {
            webpageUrl = shareData.webUrl
        }

        return WXMediaMessage().apply {
            mediaObject = webpageObject
            this.title = shareData.title
            this.description = shareData.link
            this.thumbData = shareData.imageData
        }
    }
}
