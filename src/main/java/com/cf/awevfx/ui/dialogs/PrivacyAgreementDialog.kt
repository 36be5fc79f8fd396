/*
 * Shows a modal privacy-agreement dialog whose styled text comes from
 * PrivacyAgreement.getPrivacyUserAgreement, and reports the user's choice through callback.
 * Back-key and outside-touch closing are both disabled, so the callback is reached only through
 * the two buttons: true for agree, false for disagree.
 */
package com.cf.awevfx.ui.dialogs

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.TextView
import com.ixlador.framework.dialog.ActionType
import com.ixlador.framework.dialog.CommonDialog
import com.cf.awevfx.R

object PrivacyAgreementDialog {

    fun show(context: Context, callback: (Boolean) -> Unit) {
        // 使用LayoutInflater来加载自定义布局
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_content_privacy_agreement, null, false)
        // The !! throws if the inflated layout has no view with this id.
        val textView: TextView = view.findViewById(R.id.content)!!
        val riskNotificationText = context.getString(R.string.privacy_desc)
        val ssb = PrivacyAgreement.getPrivacyUserAgreement(context, riskNotificationText)
        textView.text = ssb
        // LinkMovementMethod makes the clickable spans in the text react to taps, and the
        // transparent highlight hides the tap background.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = context.resources.getColor(android.R.color.transparent)

        val icon: Int? = R.drawable.ic_privacy_agreement
        val builder = CommonDialog.ViewDialogBuilder(context).apply {
            setContentView(view) // 设置自定义布局作为内容视图
            canceledOnTouchOutside = false // 根据需要设置是否点击外部可关闭
            cancelable = false // 根据需要设置是否可以通过返回键关闭
            icon?.let { iconRes = it } // 根据需要设置图标资源ID
            // Disagree dismisses before calling back, while agree calls back first and then
            // dismisses.
            addAction("不同意", ActionType.NEGATIVE) {
                it.dismiss()
                callback(false)
            }
            addAction("同意", ActionType.POSITIVE) {
                callback(true)
                it.dismiss()
            }
        }
        val dialog = builder.create()
        dialog.show()
    }
}
