package com.cf.awevfx.model.editor

import androidx.annotation.Keep
import x5.c

@Keep
data class VFXEditorConfig(
    @c("components") val components: List<EditorComponentBean>,
    @c("options") val options: List<EditorOptionBean>
)
