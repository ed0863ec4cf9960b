/*
 * Handler run when the program's days are confirmed. It copies the view model's current day list
 * into the shared request state, then scrolls the pager to the thumbnail step. The state is
 * written before the scroll is launched, so the next page already sees the updated request.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.elsarex.fitizen.data.model.requestModel.CreateProgramRequest
import com.elsarex.fitizen.data.model.requestModel.CustomProgramDayDataRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProgramDaysConfirmed(
    private val createProgramRequest: MutableState<CreateProgramRequest>,
    private val viewModel: CreateNewProgramViewModel,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val createProgramScreen: List<String>
) : Function0<Unit> {
    override fun invoke() {
        // totalDay is the list size, so three configured days give totalDay 3 alongside their
        // converted day details.
        createProgramRequest.value = createProgramRequest.value.copy(
            totalDay = viewModel.programDays.value.size,
            dayDetail = CustomProgramDayDataRequest.toCustomProgramDayDataRequest(viewModel.programDays.value)
        )
        scope.launch {
            // The target page is looked up by title, so it depends on this exact string being in
            // createProgramScreen.
            pagerState.animateScrollToPage(
                createProgramScreen.indexOf("Add Thumbnail Program Screen"),
                animationSpec = tween(200)
            )
        }
    }
}
