/*
 * Links an ad's lifecycle to the home list fragment. The loading view is hidden when the ad shows
 * or fails. A finished countdown sets isDataLoaded. On close, the editor opens for the item only
 * if that flag is set, and then both fragment flags are cleared.
 */
package com.cf.awevfx.ui.creation.homeList

import app.adlistener.NoOpAdListener
import com.cf.awevfx.model.creation.CreationItem
import com.cf.ixlador.adcore.data.CFAdConfig

class CreationHomeListAdListener(
    val fragment: CreationHomeListFragment,
    val item: CreationItem
) : NoOpAdListener() {

    override fun onAdShow(adConfig: CFAdConfig) {
        fragment.showLoading(false)
    }

    override fun onAdFail(config: CFAdConfig?, errorCode: Int) {
        fragment.showLoading(false)
        fragment.isDataLoaded = false
        fragment.isAdLoading = false
    }

    override fun onAdShowFailed(config: CFAdConfig?, errorCode: Int) {
        onAdFail(config, errorCode)
    }

    override fun onCountdownFinish(adConfig: CFAdConfig) {
        fragment.isDataLoaded = true
    }

    override fun onAdClose(adConfig: CFAdConfig) {
        // The editor is not opened if the ad closes before the countdown finishes or after a
        // failure, because isDataLoaded is still false.
        if (fragment.isDataLoaded) {
            fragment.openCreationEditor(item)
        }
        fragment.isDataLoaded = false
        fragment.isAdLoading = false
    }
}
