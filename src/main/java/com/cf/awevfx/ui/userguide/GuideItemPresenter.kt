/*
 * Wires the shared controls of one guide page onto its view: a tap on click_view advances through
 * onNext, the skip view goes to ViewClickDispatcher, and the optional text image and text are
 * filled from UserGuideData. bind sets listeners tied to one page position, so it has to run on
 * each bind of the holder.
 */
package com.cf.awevfx.ui.userguide

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlador.framework.constant.ScaleState
import com.cf.awevfx.R
import com.cf.awevfx.model.userguide.UserGuideData
import com.cf.awevfx.ui.auth.ViewClickDispatcher
import app.image.GlideUtils

class GuideItemPresenter(
    val view: View,
    context: Context,
    val onNext: (Int) -> Unit,
    val onSkipGuide: () -> Unit
) {
    /**
     * Views are found by id with safe calls, so a layout that lacks one of them just skips that
     * step.
     */
    fun bind(position: Int, userGuideData: UserGuideData) {
        view.findViewById<LinearLayout>(R.id.click_view)
            ?.setOnClickListener(ItemClickListener(this, position))
        view.findViewById<View>(R.id.skip)
            ?.setOnClickListener(ViewClickDispatcher(this, 9))
        view.findViewById<ImageView>(R.id.png_text)?.apply {
            // A null txtPng or txt returns from the apply block only, leaving that view as it was
            // while the rest of bind continues.
            if (null == userGuideData.txtPng) {
                return@apply
            }
            GlideUtils.loadWithFadeCallback(
                userGuideData.txtPng!!,
                this,
                ScaleState.FIT_CENTER
            )
        }
        view.findViewById<TextView>(R.id.txt)?.apply {
            if (null == userGuideData.txt) {
                return@apply
            }
            text = userGuideData.txt
        }
    }

}
