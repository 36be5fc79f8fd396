/*
 * Open base that pairs an editor UI component with its component bean.
 */
package com.cf.awevfx.model.editor

import androidx.annotation.Keep

@Keep
open class EditorBaseComponentData(open val componentBean: EditorComponentBean)
