/*
 * Holds the editor config; Gson fills these two lists from the JSON keys components and options.
 */
package com.cf.awevfx.model.editor

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VFXEditorConfig(
    @SerializedName("components") val components: List<EditorComponentBean>,
    @SerializedName("options") val options: List<EditorOptionBean>
)
