/*
 * Builds a WeChat text message whose text is ShareParams.title and whose description is link. The
 * message gets no title of its own, and nothing is validated.
 */
package com.cf.awevfx.sdk.share.wxapi.share

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI

class TextShareTask(
    api: IWXAPI,
    shareTo: WXShareTo,
    private val shareData: ShareParams
) : WXShareTask(
    api,
    shareTo
) {
    override fun generateTaskId(): String {
        return "wxshare_text_${System.currentTimeMillis()}"
    }

    override fun buildMessage(): WXMediaMessage {
        val textObject = WXTextObject().apply {
            this.text = shareData.title
        }

        return WXMediaMessage().apply {
            mediaObject = textObject
            this.description = shareData.link
        }
    }
}
