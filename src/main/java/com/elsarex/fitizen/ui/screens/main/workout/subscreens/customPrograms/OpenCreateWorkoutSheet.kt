/*
 * Stores this day's index in the shared edit index, then opens the create-workout sheet, so the
 * created workout goes to this day.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class OpenCreateWorkoutSheet(private val programDayEditIndex: MutableIntState, private val index: Int, private val openCreateWorkoutSheetState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        programDayEditIndex.intValue = index
        openCreateWorkoutSheetState.value = true
    }
}
