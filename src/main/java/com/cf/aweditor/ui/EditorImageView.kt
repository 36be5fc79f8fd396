/*
 * An ImageView that reports every image change made through its three setters to one optional
 * listener, after the new image is in place.
 */
package com.cf.aweditor.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image layer of the editor that tells a listener whenever its image changes.
 */
class EditorImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun interface OnImageChangedListener {
        fun onImageChanged(drawable: Drawable?)
    }

    private var onImageChangedListener: OnImageChangedListener? = null

    fun setOnImageChangedListener(listener: OnImageChangedListener?) {
        onImageChangedListener = listener
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        // Passes the drawable the view now holds rather than the bitmap; reading it after the
        // super call makes it the new one.
        onImageChangedListener?.onImageChanged(drawable)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        onImageChangedListener?.onImageChanged(drawable)
    }

    override fun setImageURI(uri: Uri?) {
        super.setImageURI(uri)
        // Whatever drawable the view holds after loading is passed on, null included.
        onImageChangedListener?.onImageChanged(drawable)
    }
}
