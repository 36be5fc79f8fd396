/*
 * A progress dialog whose content is one lazily inflated binding. initView loads a drawable into
 * badgeImage through GlideUtils and gives thumbnailImage a shared listener built with this dialog.
 */
package com.cf.awevfx.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.binding.DialogPercentLoadingBinding
import app.image.GlideUtils
import com.ixlador.framework.dialog.ContentDialog
import com.cf.awevfx.R
import com.cf.awevfx.sdk.share.ShareClickListener2

/**
 * Shows a static progress image and the progress text; dismissCallback runs when it is dismissed.
 */
class PercentLoadingDialog(private val ctx: Context) :
    ContentDialog(ctx) {

    /**
     * This binding is public. createContentView and initView both read it, so they share one
     * inflated instance.
     */
    val viewBinding by lazy {
        DialogPercentLoadingBinding.inflate(LayoutInflater.from(ctx))
    }

    /**
     * Null by default, so a dismissal runs nothing unless the caller set this beforehand.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun createContentView(): View {
        return viewBinding.root
    }

    override fun initView() {
        setContentView(viewBinding.root)
        val badgeImage: ImageView = viewBinding.badgeImage
        GlideUtils.loadWithVersionSignature(
            R.drawable.progress_percent_line,
            badgeImage
        )
        viewBinding.thumbnailImage.setOnClickListener(ShareClickListener2(this, 2))
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // The callback is looked up when the dialog is dismissed, so a value assigned after the
        // dialog is shown still runs.
        dismissCallback?.invoke()
    }
}
