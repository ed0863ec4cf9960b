/*
 * Stores a supplied clear callback in a shared Ref.ObjectRef, so any code reading that ref later
 * gets the latest callback rather than the default.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail

import kotlin.jvm.internal.Ref

private class OtpClearSetter(
    private val onClearOtp: Ref.ObjectRef<() -> Unit>
) : (() -> Unit) -> Unit {
    override fun invoke(clearOtp: () -> Unit) {
        onClearOtp.element = clearOtp
    }
}
