/*
 * A content dialog whose layout is a lazily inflated ListHeaderBinding. initView sets that layout
 * as the content and attaches click listeners, each given this dialog and its own integer. Calling
 * dismiss also runs onDismissCallback, while dismissWithoutCallback closes the dialog without
 * running it.
 */
package com.cf.awevfx.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding.ListHeaderBinding
import com.ixlador.framework.dialog.ContentDialog
import com.ixlador.framework.widget.ClickRouter
import com.cf.awevfx.sdk.share.DialogOptionClickListener
import com.cf.awevfx.ui.auth.ViewClickDispatcher

/**
 * Dialog shown when saving an asset requires VIP.
 */
public class SaveAssetVipDialog(val ctx: Context) : ContentDialog(ctx) {

    /**
     * Inflated only on first access and then reused, so createContentView and initView both get
     * the same view tree.
     */
    private val viewBindingDelegate: ListHeaderBinding by lazy {
        val inflater = LayoutInflater.from(ctx)
        ListHeaderBinding.inflate(inflater)
    }

    var title: String = ""
    var subtitle: String = ""
    public var onDismissCallback: (() -> Unit)? = null

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }

    override fun createContentView(): View {
        return viewBinding.root
    }

    override fun initView() {
        setContentView(viewBinding.root)

        viewBinding.iconImage.setOnClickListener(ClickRouter(this, 3))
        viewBinding.actionsLayout.setOnClickListener(DialogOptionClickListener(this, 4))
        viewBinding.titleText.setOnClickListener(ViewClickDispatcher(this, 5))
    }

    fun dismissWithoutCallback() {
        // Calls the parent's dismiss directly, which skips this class's override and therefore
        // skips onDismissCallback.
        super.dismiss()
    }

    override fun dismiss() {
        super.dismiss()
        // Runs only after the dialog has been dismissed; when the callback is null, nothing extra
        // happens.
        onDismissCallback?.invoke()
    }

    val viewBinding: ListHeaderBinding
        get() = viewBindingDelegate

    var selectedIndex: Int = 0
}
