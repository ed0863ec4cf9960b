/*
 * Suspends until the given sheet state has finished hiding.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.material3.SheetState

internal suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
