/*
 * Function object that forwards each invocation to the given cancel callback.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

class UpdateRequiredDialogSecondCancelClick(private val onCancel: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCancel()
    }
}
