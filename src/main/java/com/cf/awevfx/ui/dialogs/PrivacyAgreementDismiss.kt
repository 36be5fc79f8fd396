/*
 * Dialog action, usable as a plain function, that only dismisses the dialog it is given.
 */
package com.cf.awevfx.ui.dialogs

import androidx.appcompat.app.AppCompatDialog

object PrivacyAgreementDismiss : (AppCompatDialog) -> Unit {
    override fun invoke(dialog: AppCompatDialog) {
        dialog.dismiss()
    }
}
