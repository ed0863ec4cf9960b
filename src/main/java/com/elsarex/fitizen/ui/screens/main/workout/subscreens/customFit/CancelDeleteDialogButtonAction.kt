/*
 * Function object that forwards each invocation unchanged to its onCancel callback.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

internal class CancelDeleteDialogButtonAction(private val onCancel: () -> Unit) : () -> Unit {
    override fun invoke() = onCancel()
}
