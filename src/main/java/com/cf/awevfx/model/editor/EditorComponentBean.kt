package com.cf.awevfx.model.editor

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

// 这一层只处理结构，不含UI逻辑
@Keep
data class EditorComponentBean(
    @field:SerializedName("editorType") val editorType: Int = 0,
    @field:SerializedName("vfxType") val vfxType: Int = 0,
    @field:SerializedName("editorOptionIds") val editorOptionIds: List<Int> = ArrayList(),
    @field:SerializedName("defaultValue") val defaultValue: Any? = null,
    @field:SerializedName("label") val label: String = "",
) {
    /**
     * Declared in the body, so it is left out of the data class's generated equals, hashCode, copy
     * and toString. It starts empty and can be reassigned later.
     */
    var options: List<EditorOptionBean> = ArrayList()
}
