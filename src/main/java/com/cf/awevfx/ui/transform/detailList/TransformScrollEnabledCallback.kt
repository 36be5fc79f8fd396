/*
 * Copies the view model's scroll flag into the layout manager; a null value throws.
 */
package com.cf.awevfx.ui.transform.detailList

internal class TransformScrollEnabledCallback(private val player: TransformPlayer) : ((Boolean?) -> Unit) {
    override fun invoke(aBoolean: Boolean?) {
        player.linearLayoutManager.scrollEnabled = aBoolean!!
    }
}
