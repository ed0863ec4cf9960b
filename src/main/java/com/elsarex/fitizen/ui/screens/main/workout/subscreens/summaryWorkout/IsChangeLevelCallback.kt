/*
 * Forwards each Boolean it receives into a shared Compose MutableState, so a child can update
 * state its caller owns.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout

import androidx.compose.runtime.MutableState

private class IsChangeLevelCallback(
    private val isChangeLevelState: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(isChangeLevelValue: Boolean) {
        isChangeLevelState.value = isChangeLevelValue
    }
}
