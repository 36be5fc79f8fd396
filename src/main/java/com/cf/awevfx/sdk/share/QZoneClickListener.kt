/*
 * Clicks go to ShareBottomDialog.shareToQZone only when built with type 0; any other type makes
 * clicks do nothing.
 */
package com.cf.awevfx.sdk.share

import android.view.View

/**
 * The share sheet's QZone button: type 0 shares the dialog's file to QZone.
 */
class QZoneClickListener(private val dialog: ShareBottomDialog, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (type == 0) ShareBottomDialog.shareToQZone(dialog, view)
    }
}
