/*
 * Handler for the program-name step. It stores the entered name by replacing the request state
 * with a copy, which leaves the other fields untouched. It then animates the pager to the workout
 * step over 200 ms.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.elsarex.fitizen.data.model.requestModel.CreateProgramRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProgramNameConfirmed(
    private val createProgramRequest: MutableState<CreateProgramRequest>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val createProgramScreen: List<String>
) : Function1<String, Unit> {
    override fun invoke(programName: String) {
        createProgramRequest.value = createProgramRequest.value.copy(
            programName = programName
        )
        scope.launch {
            // indexOf matches the title exactly, so renaming that list entry changes which page
            // this scrolls to.
            pagerState.animateScrollToPage(
                createProgramScreen.indexOf("Add Workout Screen"),
                animationSpec = tween(200)
            )
        }
    }
}
