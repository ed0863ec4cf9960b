/*
 * Handler that takes an Offset, ignores its position and clears focus through the given
 * FocusManager on every call.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class EditMyWorkoutScreenKt_RenameDialog_1_1(private val focusManager: FocusManager) :
    Function1<Offset, Unit> {
    override fun invoke(it: Offset) {
        focusManager.clearFocus()
    }
}
