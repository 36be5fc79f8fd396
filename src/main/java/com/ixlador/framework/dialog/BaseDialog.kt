/*
 * A dialog that registers itself as its own show and dismiss listener when it is built; both
 * handlers are empty.
 */
package com.ixlador.framework.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialog

/**
 * Base of the app's dialogs: listens to its own show and dismiss, which subclasses override.
 */
open class BaseDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId),
    DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    init {
        // Setting another listener later replaces these two, and the overrides then stop running.
        setOnShowListener(this)
        setOnDismissListener(this)
    }

    override fun onShow(dialog: DialogInterface?) {
    }

    override fun onDismiss(dialog: DialogInterface?) {
    }
}
