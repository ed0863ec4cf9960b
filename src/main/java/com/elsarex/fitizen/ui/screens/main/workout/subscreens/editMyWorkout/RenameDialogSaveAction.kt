package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import android.content.Context

import androidx.compose.runtime.MutableState

/**
 * Validates the new name and passes the trimmed name on when there is no error.
 */
internal class RenameDialogSaveAction(
    private val newWorkoutNameError: MutableState<String>,
    private val onSave: (String) -> Unit,
    private val newWorkoutName: MutableState<String>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        renameDialogValidate(newWorkoutNameError, newWorkoutName, context )
        // The error is read only after validation has run, so onSave gets the trimmed name only
        // when no error message is set.
        if (newWorkoutNameError.value.isEmpty()) {
            onSave(newWorkoutName.value.trim())
        }
    }
}
