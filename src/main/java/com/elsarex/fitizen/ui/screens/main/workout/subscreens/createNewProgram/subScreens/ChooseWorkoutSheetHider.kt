/*
 * Suspending callback that hides the given bottom sheet.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope

/** Hides the bottom sheet. */
private class ChooseWorkoutSheetHider(
    private val sheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns only once the suspending hide call on the sheet state returns.
     */
    override suspend fun invoke(scope: CoroutineScope): Unit = sheetState.hide()
}
