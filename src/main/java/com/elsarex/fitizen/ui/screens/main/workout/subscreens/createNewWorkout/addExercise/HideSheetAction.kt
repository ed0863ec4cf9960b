/*
 * Coroutine body that hides the given bottom sheet, suspending until hide completes; the scope
 * argument is unused.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise

import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope

private class HideSheetAction(
    private val sheetState: SheetState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
