/*
 * Picks between the pre-start countdown and the running screen, using the shared ready counter. A
 * nonzero counter shows the countdown. Zero shows distance, duration and the run controls.
 * Pressing the control button opens the stop modal and records whether the goal is complete.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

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

import kotlin.math.roundToLong

private class ReadyOrRunningContent(
    private val readyModalNumber: MutableIntState,
    private val distance: MutableFloatState,
    private val duration: MutableLongState,
    private val isTimerRunning: MutableState<Boolean>,
    private val isShowStopModal: MutableState<Boolean>,
    private val isCompleteGoal: MutableState<Boolean>,
    private val viewModel: ActivityViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (readyModalNumber.intValue != 0) {
            Spacer(modifier = Modifier.size(40.dp))
            // The countdown view gets one less than the counter, so a counter of 3 passes 2.
            CountDownView(readyModalNumber.intValue - 1)
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Distance is rounded to the nearest whole number, so 12.5 becomes 13. Duration
                // and timer state are passed as live state objects.
                RunningInfo(distance.floatValue.roundToLong(), duration, isTimerRunning)
                // The weighted spacer pushes the control button to the bottom of the column.
                Spacer(Modifier.weight(1f))
                ControlRunningButton(isTimerRunning) {
                    isShowStopModal.value = true
                    // Goal completion is checked at press time, so the modal reflects progress at
                    // that moment.
                    isCompleteGoal.value = viewModel.checkCompleteGoal()
                }
            }
        }
    }
}
