/*
 * Starts the next round by advancing the round index, resetting the animation index and showing a
 * round countdown that begins at five.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.StartWorkoutExercise
import com.elsarex.fitizen.utils.AppUtil

internal class StartRoundCountdownAction(
    private val currentRoundIndex: MutableState<Int>,
    private val currentExercise: StartWorkoutExercise?,
    private val currentAnimatingIndex: MutableState<Int?>,
    private val isShowRoundCountDown: MutableState<Boolean>,
    private val readyModalNumber: MutableIntState,
    private val isStoppedAnimating: MutableState<Boolean>) : () -> Unit {

    override fun invoke() {
        // A null exercise gives a limit of zero; with totalSets 3, index 2 advances to 3, while
        // index 3 does nothing.
        if (currentRoundIndex.value < (currentExercise?.totalSets ?: 0)) {
            currentRoundIndex.value++
            currentAnimatingIndex.value = 0
            isShowRoundCountDown.value = true
            readyModalNumber.intValue = 5
            // The listener sets the animation index to 1 and resumes animating once given zero or
            // below.
            AppUtil.countdown(readyModalNumber.intValue,
                ReadyCountdownListener(currentAnimatingIndex, isStoppedAnimating, readyModalNumber)
            )
        }
    }
}
