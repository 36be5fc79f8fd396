/*
 * A dialog without a title bar whose view is built in onCreate. The subclass's root view is set
 * first, then initView runs against it.
 */
package com.ixlador.framework.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import com.ixlador.framework.R

/**
 * A dialog whose content a subclass supplies: [createContentView] gives the root view and
 * [initView] fills it in, once, when the dialog is first created.
 */
abstract class ContentDialog(context: Context) : BaseDialog(context, R.style.CommonDialogStyle) {

    init {
        // Window features must be requested before content is set, which is why this is done in
        // init rather than in onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    abstract fun createContentView(): View

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        initView()
    }
}
