/*
 * Function object whose every invocation simply forwards to the given onCancel callback.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

internal class CancelDeleteDialogAction(private val onCancel: () -> Unit) : () -> Unit {
    override fun invoke() = onCancel()
}
