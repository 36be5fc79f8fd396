/*
 * Stores the tapped face option in the controller's selectedFace and ignores the position.
 */
package com.cf.awevfx.ui.transform.detailList.viewHolder

import com.cf.awevfx.ui.transform.OnTransformActionListener

class FaceSelectCallback(private val owner: TransformDetailController) : OnTransformActionListener{
    override fun onItemAction(position: Int, curSelected: String) {
        owner.selectedFace = curSelected
    }
}
