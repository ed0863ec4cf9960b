/*
 * Adapts a plain function into a LiveData Observer that passes each value on unchanged, hashing by
 * the wrapped function to match its equality.
 */
package com.elsarex.fitizen.ui.screens.main.home

import androidx.lifecycle.Observer

private class LifecycleObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        function(t)
    }

    // Adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean {
        return other is LifecycleObserverAdapter && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
