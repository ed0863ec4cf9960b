/*
 * Supplies the lazy-list item holding the save step button, whose enabled flag follows a shared
 * boolean state and whose tap runs the given callback.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.addExercise

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.StepButton

private class AddExerciseStepButtonContent(
    private val enableButtonState: MutableState<Boolean>,
    private val onClick: () -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        indexedItem: LazyItemScope,
    ) {
        // Reading enableButtonState.value during composition recomposes the button whenever the
        // flag flips; the padding puts 60dp above and 32dp below it.
        StepButton(
            stringResource(R.string.save),
            onClick,
            Modifier
                .padding(
                    top = 60.dp,
                    bottom = 32.dp,
                ),
            enableButtonState.value
        )
    }
}
