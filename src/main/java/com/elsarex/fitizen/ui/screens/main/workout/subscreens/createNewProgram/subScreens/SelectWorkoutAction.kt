/*
 * A click handler that stores its captured workout as the selected value and replaces any earlier
 * selection.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.LibraryWorkoutData

internal class SelectWorkoutAction(
    private val selectedValue: MutableState<LibraryWorkoutData?>,
    private val item: LibraryWorkoutData
) : () -> Unit {
    override fun invoke() {
        selectedValue.value = item
    }
}
