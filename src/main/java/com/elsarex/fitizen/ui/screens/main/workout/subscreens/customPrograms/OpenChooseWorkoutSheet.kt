/*
 * Stores this day's index in the shared edit index, then opens the choose-workout sheet, so
 * workouts picked there go to this day.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class OpenChooseWorkoutSheet(private val programDayEditIndex: MutableIntState, private val index: Int, private val openChooseWorkoutSheetState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        programDayEditIndex.intValue = index
        openChooseWorkoutSheetState.value = true
    }
}
