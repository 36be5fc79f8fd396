/*
 * Each time the switch is toggled, its checked state is saved as a Boolean under the key "true" in
 * the multi-process MMKV store "id_default".
 */
package com.cf.awevfx.ui.debug

import android.widget.CompoundButton
import com.tencent.mmkv.MMKV

object DebugSwitchListener : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(v: CompoundButton, checked: Boolean) {
        val kv: MMKV = MMKV.mmkvWithID("id_default", MMKV.MULTI_PROCESS_MODE)
        kv.encode("true", checked)
    }
}
