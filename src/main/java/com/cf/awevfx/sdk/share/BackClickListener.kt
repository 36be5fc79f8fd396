/*
 * Routes a view click to one of seven actions picked by the integer type fixed at construction,
 * casting target to the class that action needs. Types 0 to 5 each expect one class and every
 * other value falls to VFXPreviewActivity, so a mismatched target throws ClassCastException on
 * click. No state is kept between clicks.
 */
package com.cf.awevfx.sdk.share

import android.content.Intent
import android.net.Uri
import android.view.View
import com.cf.awevfx.R
import com.cf.awevfx.ui.feedback.FeedbackActivity
import com.cf.awevfx.ui.mine.MineFragment
import com.cf.awevfx.ui.transform.detailList.viewHolder.TransformDetailController
import com.cf.awevfx.ui.transform.produceresult.TransformResultActivity
import com.cf.awevfx.ui.vfx.editor.EditorCompleteBarView
import com.cf.awevfx.ui.vfx.preview.VFXPreviewActivity
import com.cf.awevfx.ui.web.PayWebViewLauncher
import app.talrevia.stats.AnalyticsUtils

class BackClickListener(val target: Any,val type:Int) : View.OnClickListener {

    override fun onClick(view: View){
        when (type) {
            0-> {
                (target as ShareBottomDialog).dismiss()
            }
            1-> {
                (target as FeedbackActivity).apply {
                    val phoneNum = getString(R.string.feedback_phone_customer)
                    try {
                        // The tel: scheme with ACTION_VIEW opens a dialer with the number filled
                        // in instead of placing the call.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("tel:$phoneNum"))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } catch (ignored: Exception) {
                        // a missing dialer is ignored
                    }
                }
            }
            2-> {
                (target as MineFragment).apply {
                    // A fragment detached from its host has a null context, so then neither the
                    // pay page opens nor the event is reported.
                    context?.let {
                        PayWebViewLauncher.openPayWebView(
                            it,
                            source = 5
                        )
                        AnalyticsUtils.reportEvent(104)
                    }
                }
            }
            3-> {
                (target as TransformDetailController).onProduceClick(view)
            }
            4-> {
                (target as TransformResultActivity).finish()
            }
            5-> {
                (target as EditorCompleteBarView).onSaveClick(view)
            }
            else-> {
                (target as VFXPreviewActivity).finish()
            }
        }
    }
}
