/*
 * Suspends until the sheet's hide animation ends, letting callers close the choose-workout sheet
 * from a coroutine.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun SheetState.hideChooseWorkoutSheet() {
    hide()
}
