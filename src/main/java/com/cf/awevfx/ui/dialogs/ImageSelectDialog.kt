/*
 * An abstract two-option dialog that acts as the click listener for its own three views and routes
 * each click by view id. first_column and second_column dismiss the dialog and then call
 * onTakePhoto or onPickFromAlbum, which subclasses supply. icon_image only dismisses.
 */
package com.cf.awevfx.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.TwoColumnBinding
import com.ixlador.framework.dialog.ContentDialog
import com.cf.awevfx.R

abstract class ImageSelectDialog(ctx: Context) :
    ContentDialog(ctx), View.OnClickListener {

    private val binging by lazy {
        TwoColumnBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun createContentView(): View {
        return binging.root
    }

    override fun initView() {
        binging.iconImage.setOnClickListener(this)
        binging.secondColumn.setOnClickListener(this)
        binging.firstColumn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or an id that matches no branch does nothing.
        when (v?.id) {
            R.id.first_column -> {
                dismiss()
                onTakePhoto()
            }
            R.id.second_column -> {
                dismiss()
                onPickFromAlbum()
            }
            R.id.icon_image -> {
                dismiss()
            }
        }
    }

    abstract fun onPickFromAlbum()
    abstract fun onTakePhoto()
}
