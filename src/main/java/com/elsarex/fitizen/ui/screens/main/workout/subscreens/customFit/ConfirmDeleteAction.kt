/*
 * Function object that forwards each invocation unchanged to its onDelete callback.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

internal class ConfirmDeleteAction(private val onDelete: () -> Unit) : () -> Unit {
    override fun invoke() = onDelete()
}
