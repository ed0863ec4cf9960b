package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import androidx.compose.runtime.MutableState

import java.util.Locale

/**
 * Capitalizes the first character of the workout name typed in the rename dialog.
 */
internal class RenameDialogNameFormatter(
    private val newWorkoutName: MutableState<String>,
) : (String) -> Unit {
    /**
     * Locale.ROOT keeps the uppercasing the same whatever the device language is. An empty name
     * stays empty.
     */
    override fun invoke(name: String) {
        newWorkoutName.value = name.replaceFirstChar {
            it.uppercase(Locale.ROOT)
        }
    }
}
