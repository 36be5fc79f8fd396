package com.cf.aweditor.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The layer the image stickers are added to.
 */
class EditorStickerLayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs)
