/*
 * A Runnable whose run picks a branch by kind and casts owner, payload and extra to that branch's
 * types. Kind 0 inflates the gesture-guide view into a container. Kind 1 sets a public property on
 * the reporting SDK. Any other kind runs an OCPA report once. A kind paired with the wrong
 * argument types throws ClassCastException inside run.
 */
package com.cf.awevfx.ui.creation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cf.awevfx.R
import com.cf.ixlador.datareport.CFDataReporterSDK
import com.cf.easypay.OCPAKeyBehaviour
import com.cf.easypay.OCPAReport
import app.binding.ShapeImageDataBinding

class TaskRunnable(
    val owner: Any,
    val payload: Any,
    val extra: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val holder = owner as CreationPagerHolder
                val context = payload as Context
                val container = extra as ViewGroup

                val inflater = LayoutInflater.from(context)
                // It is inflated with no parent and not attached, so it gets no layout params from
                // a parent. They are set explicitly below before addView.
                val binding = DataBindingUtil.inflate<ShapeImageDataBinding>(
                        inflater,
                        R.layout.view_gesture_guide,
                        null,
                        false
                )
                // The binding is stored on the holder before the view is added, so the holder can
                // reach it.
                holder.holder = binding

                // The size is fixed in pixels from the container's size when run executes, not
                // MATCH_PARENT. If run executes before the container is laid out, both are 0, and
                // later resizes are not followed.
                binding.root.layoutParams = ViewGroup.LayoutParams(
                        container.width,
                        container.height
                )
                binding.avatarImage.setOnClickListener {
                    // cacheData is checked on each click, not at inflation, so the overlay opens
                    // once data has arrived.
                    if (holder.cacheData != null) {
                        holder.overlay.enter()
                    }
                }
                container.addView(binding.root)
            }

            1 -> {
                val sdk = owner as CFDataReporterSDK
                val key = payload as String
                // extra is passed through untyped as the property value.
                CFDataReporterSDK.dispatchPutPublicProperty(sdk, key, extra)
            }

            else -> {
                val reporter = owner as OCPAReport
                val behaviour = payload as OCPAKeyBehaviour
                @Suppress("UNCHECKED_CAST")
                val block = extra as (Any?) -> Unit
                OCPAReport.runReportOnce(reporter, behaviour, block)
            }
        }
    }
}
