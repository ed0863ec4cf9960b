/*
 * Adds a program day only after validation passes, keeping the error flag in shared Compose state
 * for the screen.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import android.content.Context
import androidx.compose.runtime.MutableState

internal class AddProgramDayAction(private val programDayError: MutableState<Boolean>, private val viewModel: CustomProgramDetailViewModel, private val programDayErrorMess: MutableState<String>, private val context: Context) : Function0<Unit> {
    override fun invoke() {
        // A true result means an error; writing it before the check also clears an earlier error
        // when validation passes.
        programDayError.value = validateProgramDaySize(viewModel, programDayErrorMess, context)
        if (!programDayError.value) {
            viewModel.addNewProgramDay()
        }
    }
}
