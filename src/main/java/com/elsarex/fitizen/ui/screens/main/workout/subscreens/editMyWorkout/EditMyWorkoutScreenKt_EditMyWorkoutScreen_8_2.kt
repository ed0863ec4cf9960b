/*
 * Completion handler that sets openBottomSheet to false for every outcome, whether the Throwable
 * is null or holds an error.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import androidx.compose.runtime.MutableState

internal class `EditMyWorkoutScreenKt$EditMyWorkoutScreen$8$2`(private val openBottomSheet: MutableState<Boolean>) :
    Function1<Throwable?, Unit> {
    override fun invoke(e: Throwable?) {
        openBottomSheet.value = false
    }
}
