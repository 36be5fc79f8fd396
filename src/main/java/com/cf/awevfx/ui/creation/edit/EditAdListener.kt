/*
 * Ad callbacks for applying an item in the editor. The item is applied only when onAdClose ran
 * before onAdClosed. Any load or show failure clears loading and both flags without applying.
 */
package com.cf.awevfx.ui.creation.edit

import app.adlistener.NoOpAdListener
import com.cf.awevfx.model.creation.CreationItem
import com.cf.ixlador.adcore.data.CFAdConfig

class EditAdListener(
    val activity: CreationEditActivity,
    val item: CreationItem
) : NoOpAdListener() {

    /**
     * isAdClosing is set in onAdClose, so the item applies only when that step came first; both
     * flags reset afterwards.
     */
    override fun onAdClosed(config: CFAdConfig) {
        if (activity.isAdClosing) {
            activity.applyItemResources(item)
        }
        activity.isAdClosing = false
        activity.adPending = false
    }

    override fun onAdClick(config: CFAdConfig) {
        // A click only ends the loading state. The flags are left for the close path.
        activity.setLoading(false)
    }

    override fun onAdFail(config: CFAdConfig?, error: Int) {
        activity.setLoading(false)
        activity.isAdClosing = false
        activity.adPending = false
    }

    override fun onAdShowFailed(config: CFAdConfig?, errorCode: Int) {
        // Show failures are handled exactly like load failures.
        onAdFail(config, errorCode)
    }

    override fun onAdClose(config: CFAdConfig) {
        activity.isAdClosing = true
    }
}
