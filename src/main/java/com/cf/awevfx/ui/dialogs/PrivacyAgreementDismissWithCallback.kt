/*
 * Dialog action that dismisses the given dialog and then reports a refusal by passing false to
 * callback.
 */
package com.cf.awevfx.ui.dialogs

import androidx.appcompat.app.AppCompatDialog

class PrivacyAgreementDismissWithCallback(private val callback: (Boolean) -> Unit) :
    (AppCompatDialog) -> Unit {
    override fun invoke(dialog: AppCompatDialog) {
        dialog.dismiss()
        callback(false)
    }
}
