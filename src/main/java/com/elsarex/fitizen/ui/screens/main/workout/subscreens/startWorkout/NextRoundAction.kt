/*
 * Starts the next round of the current exercise if one remains: it advances the round counter,
 * resets the animation index, shows the ready countdown and hands a CountdownTickHandler to
 * AppUtil.countdown. That handler shares the same state holders, so when the countdown ends it
 * sets the animation index to 1 and resumes animating.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.startWorkout

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.utils.AppUtil

internal class NextRoundAction(
    private val currentRoundIndex: MutableState<Int>,
    private val currentExercise: StartWorkoutExercise?,
    private val currentAnimatingIndex: MutableState<Int>,
    private val isShowRoundCountDown: MutableState<Boolean>,
    private val readyModalNumber: MutableIntState,
    private val isStoppedAnimating: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Advance to the next round and show the ready countdown before it starts
        if (currentRoundIndex.value < (currentExercise?.totalSets ?: 0)) {
            currentRoundIndex.value += 1
            currentAnimatingIndex.value = 0
            isShowRoundCountDown.value = true
            readyModalNumber.value = 5
            // The number shown is set before this call, so the countdown starts from that same
            // value.
            AppUtil.countdown(
                readyModalNumber.value,
                CountdownTickHandler(currentAnimatingIndex, isStoppedAnimating, readyModalNumber)
            )
        }
    }
}
