/*
 * Handler for the picked thumbnail. It always saves the Uri, which may be null, into the request
 * state. It builds and submits the program only while isCreateProgram is set.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.elsarex.fitizen.data.model.requestModel.CreateProgramRequest

class ThumbnailSelected(
    private val createProgramRequest: MutableState<CreateProgramRequest>,
    private val isCreateProgram: MutableState<Boolean>,
    private val viewModel: CreateNewProgramViewModel,
    private val context: Context
) : Function1<Uri?, Unit> {
    override fun invoke(uri: Uri?) {
        createProgramRequest.value = createProgramRequest.value.copy(
            thumbnailImg = uri
        )
        // Submits the program once, only when creation was requested
        if (isCreateProgram.value) {
            // The request passed here already holds the Uri set just above.
            viewModel.createProgram(
                createNewProgramScreenHandleCreateProgramRequest(context, createProgramRequest.value)
            )
            // A later pick then only updates the stored Uri.
            isCreateProgram.value = false
        }
    }
}
