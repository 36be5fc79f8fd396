/*
 * Extends a no-op base, so only these four ad events act: a show or any failure clears the loading
 * state, and only a close calls produce, so a failed ad does not produce here.
 */
package com.cf.awevfx.ui.vfx.editor

import app.adlistener.NoOpAdListener
import com.cf.ixlador.adcore.data.CFAdConfig

/**
 * The rewarded ad before a VFX option is produced: production starts once the ad is closed.
 */
class VFXAdListener(
    val activity: VFXEditorActivity,
    val produce: () -> Unit
) : NoOpAdListener() {

    override fun onAdShow(adConfig: CFAdConfig) {
        activity.setLoading(false)
    }

    override fun onAdFail(config: CFAdConfig?, code: Int) {
        activity.setLoading(false)
    }

    override fun onAdShowFailed(config: CFAdConfig?, errorCode: Int) {
        onAdFail(config, errorCode)
    }

    override fun onAdClosed(adConfig: CFAdConfig) {
        produce()
    }
}
