/*
 * Callback that takes a function and stores it in the shared reference, replacing whatever the
 * reference held before.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword

import kotlin.jvm.internal.Ref

internal class OnClearOtpSetter(
    private val onClearOtp: Ref.ObjectRef<() -> Unit>,
) : (() -> Unit) -> Unit {

    override fun invoke(function: () -> Unit) {
        onClearOtp.element = function
    }
}
