/*
 * Connects the ad shown before production to TransformDetailController's produce flow. Either
 * failure callback hides the host activity's loading state and clears both controller flags. A
 * show marks production as pending. A later close starts production with the controller's
 * selectedFace only if that show was seen, then clears both flags so another ad can be requested.
 */
package com.cf.awevfx.ui.transform.detailList.viewHolder

import app.adlistener.NoOpAdListener
import com.cf.ixlador.adcore.data.CFAdConfig
import com.cf.awevfx.ui.transform.detailList.TransformDetailListActivity

class AdCallback(private val controller: TransformDetailController) : NoOpAdListener() {
    override fun onAdFail(config: CFAdConfig?, errorCode: Int) {
        val activity = controller.hostActivity as TransformDetailListActivity
        activity.setLoading(false)
        controller.pendingProduce = false
        controller.producing = false
    }

    override fun onAdShowFailed(adConfig: CFAdConfig?, errorCode: Int) {
        val activity = controller.hostActivity as TransformDetailListActivity
        activity.setLoading(false)
        controller.pendingProduce = false
        controller.producing = false
    }

    override fun onAdShow(adConfig: CFAdConfig) {
        controller.pendingProduce = true
    }

    override fun onAdClosed(adConfig: CFAdConfig) {
        if (controller.pendingProduce) {
            controller.startProduce(controller.selectedFace)
        }
        controller.pendingProduce = false
        controller.producing = false
    }
}
