package com.cf.awevfx.ui.transform.detailList

import android.content.Context

/**
 * Hands launch state to the activity through a shared field rather than the intent.
 */
object DetailListLauncher {
    // Parameters read by TransformDetailListActivity when it is created
    var params: DataLoadState? = null

    @JvmStatic
    fun startActivity(
        context: Context,
        params: DataLoadState
    ) {
        // Set before starting the activity so onCreate can read it; a later launch overwrites it.
        this.params = params
        TransformDetailListActivity.startActivity(context)
    }

}
