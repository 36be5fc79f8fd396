/*
 * Dialog action that dismisses the dialog, then passes true to the wrapped callback.
 */
package com.cf.awevfx.ui.web

import androidx.appcompat.app.AppCompatDialog

private class DeductDialogConfirmAction(private val function: (Boolean)->Unit): (AppCompatDialog)->Unit {
	override fun invoke(dialog: AppCompatDialog) {
		dialog.dismiss()
		function(true)
	}
}
