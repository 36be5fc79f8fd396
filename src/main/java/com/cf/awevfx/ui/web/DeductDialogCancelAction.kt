/*
 * Dialog action that dismisses the dialog, then passes false to the wrapped callback.
 */
package com.cf.awevfx.ui.web

import androidx.appcompat.app.AppCompatDialog

private class DeductDialogCancelAction(private val function: (Boolean)->Unit): (AppCompatDialog)->Unit {
	override fun invoke(dialog: AppCompatDialog) {
		dialog.dismiss()
		function(false)
	}
}
