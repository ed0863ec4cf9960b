/*
 * Routes a choice from the program-day edit options: choose, create and delete only raise a sheet
 * or dialog flag, while duplicate changes the program at once for the day at the shared edit
 * index.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.elsarex.fitizen.data.model.requestModel.EditOption

internal class EditOptionSelectedHandler(private val openChooseWorkoutSheetState: MutableState<Boolean>, private val openCreateWorkoutSheetState: MutableState<Boolean>, private val viewModel: CustomProgramDetailViewModel, private val programDayEditIndex: MutableIntState, private val showDeleteWorkoutDialog: MutableState<Boolean>) : Function1<Int, Unit> {
    override fun invoke(option: Int) {
        // The option is compared with each EditOption value; an int that matches none of them does
        // nothing.
        when (option) {
            EditOption.CHOOSE.value -> {
                openChooseWorkoutSheetState.value = true
            }
            EditOption.CREATE.value -> {
                openCreateWorkoutSheetState.value = true
            }
            EditOption.DUPLICATE.value -> {
                // Only the source index is passed here, unlike DuplicateProgramDayHandler, which
                // also supplies a target index.
                val index = programDayEditIndex.intValue
                viewModel.duplicateProgramDay(index)
            }
            EditOption.DELETE.value -> {
                showDeleteWorkoutDialog.value = true
            }
        }
    }
}
