package com.cf.aweditor.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Holds the editor's layers (background image, strokes, stickers, foreground image) in drawing
 * order; it is what a save draws into the output image.
 */
class EditorViewportLayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs)
