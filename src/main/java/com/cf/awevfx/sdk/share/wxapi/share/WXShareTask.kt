/*
 * Base for share tasks: taskId is generated once, on first read, and then reused, so repeated
 * reads agree.
 */
package com.cf.awevfx.sdk.share.wxapi.share

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI

abstract class WXShareTask(val api: IWXAPI, val shareTo: WXShareTo) {
    val taskId by lazy {
        generateTaskId()
    }

    abstract fun generateTaskId(): String

    abstract fun buildMessage(): WXMediaMessage
}
