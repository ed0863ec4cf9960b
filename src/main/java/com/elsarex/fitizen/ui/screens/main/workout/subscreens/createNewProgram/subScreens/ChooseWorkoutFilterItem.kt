/*
 * Draws a small, slightly faded icon button in a lazy list item that dismisses the choose-workout
 * bottom sheet. A click starts the sheet's hide in the given scope. Once that job completes, the
 * click clears the open flag and resets the view model.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.CreateNewProgramViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The LazyItemScope receiver limits calls to inside a lazy list item; the caller supplies the
 * scope, sheet state and flag that describe the sheet.
 */
@Composable
internal fun LazyItemScope.ChooseWorkoutFilterItem(
    scope: CoroutineScope,
    sheetState: SheetState,
    openChooseWorkoutSheetState: MutableState<Boolean>,
    viewModel: CreateNewProgramViewModel,
) {
    // The fixed 24 dp size and 0.8 alpha keep the button small and slightly dimmed.
    IconButton(
        modifier = Modifier
            .size(24.dp)
            .alpha(0.8f),
        content = ComposableSingletonsChooseWorkoutScreenModalKt.lambda_2,
        onClick = {
            scope
                .launch {
                    sheetState.hide()
                }
                .invokeOnCompletion {
                    // invokeOnCompletion fires whether hide finished or was cancelled, so both
                    // cases clear the flag, always after hide has stopped running.
                    openChooseWorkoutSheetState.value = false
                    // Each dismissal through this button discards the view model's state.
                    viewModel.resetViewModel()
                }
        },
    )
}
