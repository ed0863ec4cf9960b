/*
 * Dismisses the delete-workout confirmation dialog by clearing its shared visibility flag, leaving
 * program data unchanged.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.runtime.MutableState

internal class CloseDeleteDialogAction(private val showDeleteWorkoutDialog: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        showDeleteWorkoutDialog.value = false
    }
}
