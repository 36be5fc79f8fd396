/*
 * getPrivacyUserAgreement wraps the text in a SpannableStringBuilder and runs markAll once per
 * page name, each pass finding every occurrence of the bracketed name and attaching a new span in
 * the blue_banner colour.
 */
package com.cf.awevfx.ui.dialogs

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.cf.awevfx.R

/**
 * Turns 《用户协议》 and 《隐私政策》 in a text into links to the two pages.
 */
object PrivacyAgreement {

    fun getPrivacyUserAgreement(context: Context, text: String): CharSequence {
        val builder = SpannableStringBuilder(text)
        val color = ContextCompat.getColor(context, R.color.blue_banner)
        markAll(builder, text, context.getString(R.string.setting_item_user_agreement)) { UserAgreementSpan(context, color) }
        markAll(builder, text, context.getString(R.string.setting_item_privacy_policy)) { PrivacyPolicySpan(context, color) }
        return builder
    }

    private fun markAll(builder: SpannableStringBuilder, text: String, name: String, span: () -> Any) {
        val link = "《$name》"
        var start = text.indexOf(link)
        while (start >= 0) {
            builder.setSpan(span(), start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Searching on from the end of the last match skips overlapping hits and ends the
            // loop; each match gets a fresh span from the factory, since setting the same span
            // object again would move it.
            start = text.indexOf(link, start + link.length)
        }
    }
}
