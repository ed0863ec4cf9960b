/*
 * Function object that sets the shared isShowGoal state to false on each call;
 * RunningWorkoutOpenGoal sets it back.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.compose.runtime.MutableState

class RunningWorkoutCloseGoal(private val isShowGoal: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        isShowGoal.value = false
    }
}
