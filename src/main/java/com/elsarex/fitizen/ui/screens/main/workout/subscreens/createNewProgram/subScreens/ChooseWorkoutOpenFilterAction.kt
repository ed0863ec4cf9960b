/*
 * Wraps a mutable flag as a no-argument callback that sets it to true.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState

private class ChooseWorkoutOpenFilterAction(
    private val openFilterScreen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openFilterScreen.value = true
    }
}
