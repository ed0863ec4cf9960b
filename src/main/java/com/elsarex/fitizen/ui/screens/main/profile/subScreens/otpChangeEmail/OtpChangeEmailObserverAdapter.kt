/*
 * Wraps a Kotlin function as an androidx Observer whose equality and hash come from the wrapped
 * function, so two adapters around the same function count as the same observer.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class OtpChangeEmailObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Only another Observer that is also a FunctionAdapter with the same delegate is equal; a
        // plain Observer yields null here and compares unequal.
        return other is Observer<*> && (other as? FunctionAdapter)?.getFunctionDelegate() == getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
