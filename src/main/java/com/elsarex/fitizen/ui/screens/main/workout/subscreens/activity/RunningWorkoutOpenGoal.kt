/*
 * Function object that sets the shared isShowGoal state to true on each call;
 * RunningWorkoutCloseGoal clears it.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.compose.runtime.MutableState

class RunningWorkoutOpenGoal(private val isShowGoal: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        isShowGoal.value = true
    }
}
