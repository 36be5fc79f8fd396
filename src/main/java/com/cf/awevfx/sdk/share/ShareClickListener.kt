/*
 * Handles taps on the share dialog. The DISMISS mode closes the dialog. Any other mode sends the
 * dialog's file to the Moment target through WXApi.instance, with a ShareToastCallback reporting
 * the result as a toast. The dialog's sharePath and shareType must already be set; with no path,
 * the tap does nothing.
 */
package com.cf.awevfx.sdk.share

import com.cf.awevfx.R
import android.content.Context
import android.view.View
import com.cf.awevfx.sdk.share.wxapi.WXApi
import com.cf.awevfx.sdk.share.wxapi.share.ShareParams
import com.cf.awevfx.sdk.share.wxapi.share.WXShareTo
import com.cf.awevfx.sdk.share.wxapi.share.WXShareType

class ShareClickListener(private val dialog: ShareBottomDialog, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            DISMISS -> dialog.dismiss()
            else -> {
                val sharePath: String? = dialog.sharePath
                sharePath?.let {
                    val context: Context = dialog.ctx
                    // This local type shadows the constructor's type, so the inner when switches
                    // on the dialog's media kind, not on the listener mode.
                    val type: Int = dialog.shareType
                    val callback = ShareToastCallback(context)
                    // Share type 0 is an image, 1 is a video
                    when (type) {
                        0 -> {
                            val shareParams =
                                ShareParams(context.getString(R.string.app_name), context.getString(R.string.share_image_to_wechat))
                            shareParams.description = sharePath
                            WXApi.instance.share(WXShareType.IMAGE, WXShareTo.Moment, shareParams, callback)
                        }
                        1 -> {
                            val shareParams =
                                ShareParams(context.getString(R.string.app_name), context.getString(R.string.share_video_to_wechat))
                            shareParams.imagePath = sharePath
                            WXApi.instance.share(WXShareType.VIDEO, WXShareTo.Moment, shareParams, callback)
                        }
                    }
                    // Runs for any non-null path, even when shareType is neither 0 nor 1 and
                    // nothing was sent.
                    dialog.reportResult()
                }
            }
        }
    }

    companion object {
        const val DISMISS = 0
        const val SHARE_TO_WECHAT_MOMENT = 1
    }
}
