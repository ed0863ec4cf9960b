/*
 * Suspending action that awaits sheetState.hide(), so invoke returns only after the sheet has
 * finished hiding.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class `EditMyWorkoutScreenKt$EditMyWorkoutScreen$8$1`(private val sheetState: SheetState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        sheetState.hide()
    }
}
