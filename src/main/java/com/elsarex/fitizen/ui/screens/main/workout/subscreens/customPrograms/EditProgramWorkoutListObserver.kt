/*
 * Wraps a function as an Observer that hands each changed value straight to it. An Observer that
 * is also a FunctionAdapter counts as equal when it wraps the same function, so a new wrapper
 * matches an earlier one.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to a LiveData observer; equality follows the wrapped function.
private class EditProgramWorkoutListObserver<T>(private val function: (T) -> Unit) :
    Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Both interfaces must match; the smart cast to FunctionAdapter is what allows the
        // delegate call below.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        // Hashing the delegate keeps equal wrappers in the same hash bucket.
        return getFunctionDelegate().hashCode()
    }
}
