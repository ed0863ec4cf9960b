/*
 * Stores this day's index in the shared edit index, then opens the edit sheet, so the chosen edit
 * option acts on this day.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class OpenEditWorkoutSheet(private val programDayEditIndex: MutableIntState, private val index: Int, private val openEditWorkoutSheetState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        programDayEditIndex.intValue = index
        openEditWorkoutSheetState.value = true
    }
}
