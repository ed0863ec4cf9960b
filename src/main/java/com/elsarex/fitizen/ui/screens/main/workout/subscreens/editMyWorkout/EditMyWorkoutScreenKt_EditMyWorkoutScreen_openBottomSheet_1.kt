/*
 * Initializer that returns a new MutableState set to false, so the bottom-sheet flag starts closed
 * whenever it is created.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object `EditMyWorkoutScreenKt$EditMyWorkoutScreen$openBottomSheet$1` :
    Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(value = false)
}
