/*
 * Composable function object for the body of the running screen, chosen by the ready-modal number.
 * While that number is non-zero a countdown is shown. Once it reaches zero, the live run info and
 * the control buttons replace the countdown. The caller owns all the state holders, and this class
 * only reads them or passes them on. The finish button gets a ControlRunningAction built from the
 * same modal, goal and view model state.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityViewModel

import kotlin.math.roundToLong

class RunningContent(
    private val readyModalNumberDelegate: MutableIntState,
    private val distance: MutableFloatState,
    private val duration: MutableLongState,
    private val isTimerRunning: MutableState<Boolean>,
    private val isShowStopModal: MutableState<Boolean>,
    private val isCompleteGoal: MutableState<Boolean>,
    private val viewModel: ActivityViewModel
) {
    @Composable
    operator fun invoke() {
        if (readyModalNumberDelegate.intValue != 0) {
            Spacer(modifier = Modifier.size(40.dp))
            // The countdown view gets one less than the stored number, so a stored 3 shows as
            // readyModalNumber 2 and a stored 1 as 0.
            CountDownView(readyModalNumber = readyModalNumberDelegate.intValue - 1)
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Distance is rounded to the nearest whole number, so 1234.6 becomes 1235.
                RunningInfo(
                    distance = distance.floatValue.roundToLong(),
                    duration = duration,
                    isTimerRunning = isTimerRunning
                )
                Spacer(modifier = Modifier.weight(1f))
                ControlRunningButton(
                    isTimerRunning = isTimerRunning,
                    onFinishClick = ControlRunningAction(
                        isShowStopModal = isShowStopModal,
                        isCompleteGoal = isCompleteGoal,
                        viewModel = viewModel
                    )
                )
            }
        }
    }
}
