/*
 * Validates the program, then, when there is no error, a loaded program id exists and the update
 * flag is set, sends an update request built from the current name and days and clears the flag.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import android.content.Context
import androidx.compose.runtime.MutableState
import com.elsarex.fitizen.data.model.requestModel.CreateProgramRequest
import com.elsarex.fitizen.data.model.requestModel.CustomProgramDayDataRequest

internal class UpdateProgramAction(private val programDayError: MutableState<Boolean>, private val viewModel: CustomProgramDetailViewModel, private val programDayErrorMess: MutableState<String>, private val context: Context, private val isUpdateProgram: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        programDayError.value = validate(viewModel, programDayErrorMess, context)
        if (!programDayError.value) {
            val currentDetail = viewModel.programDetail.value
            // With no loaded detail or a null id, nothing is sent and the update flag stays set.
            val currentId = if (currentDetail != null ) currentDetail.id else null
            if (currentId != null) {
                val programID = currentId
                if (isUpdateProgram.value) {
                    val programDetail = viewModel.programDetail.value
                    // copy overrides the first four fields of the default request by position; the
                    // day count is the list size, so three days send 3.
                    viewModel.updateProgram(handleUpdateProgramRequest(CreateProgramRequest.createProgramRequest().copy(
                        programID,
                        programDetail?.name,
                        viewModel.customProgramDays.value.size,
                        CustomProgramDayDataRequest.Companion.toCustomProgramDayDataRequest(viewModel.customProgramDays.value)
                    )))
                    // Cleared after the call, so a second invoke sends nothing until the flag is
                    // set again.
                    isUpdateProgram.value = false
                }
            }
        }
    }
}
