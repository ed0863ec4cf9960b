/*
 * Singleton no-argument action that does nothing when invoked.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword

internal object OnClearOtpNoOp : () -> Unit {
    override fun invoke() = Unit
}
