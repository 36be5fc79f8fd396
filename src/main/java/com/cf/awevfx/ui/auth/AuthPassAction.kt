/*
 * When invoked, runs the dialog's onAuthPass callback first and then dismisses the dialog.
 */
package com.cf.awevfx.ui.auth

/**
 * 验证通过事件
 */
internal class AuthPassAction(private val dialog: PhoneAuthDialog) : () -> Unit {

    override fun invoke() {
        confirm()
    }

    private fun confirm() {
        dialog.onAuthPass()
        dialog.dismiss()
    }

}
