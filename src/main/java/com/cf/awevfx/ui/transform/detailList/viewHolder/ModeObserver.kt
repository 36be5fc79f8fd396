/*
 * Every preview-mode change makes the holder re-read the current mode and update its controls.
 */
package com.cf.awevfx.ui.transform.detailList.viewHolder

import androidx.lifecycle.Observer
import com.cf.awevfx.ui.transform.detailList.PreviewUIMode

class ModeObserver(private val owner: TransformItemViewHolder) : Observer<PreviewUIMode> {
    override fun onChanged(mode:PreviewUIMode) {
        owner.updatePreviewMode(false)
    }
}
