/*
 * Wraps a one-argument callback as a LiveData observer that forwards each changed value to it.
 * Equality and hashing both go through the wrapped function, so separate wrappers around the same
 * callback count as one observer.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val onContentChangedCallback: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = onContentChangedCallback

    override fun onChanged(value: Any?) {
        onContentChangedCallback.invoke(value)
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    /**
     * The hash comes from the same delegate that equals compares, so equal observers always hash
     * alike.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
