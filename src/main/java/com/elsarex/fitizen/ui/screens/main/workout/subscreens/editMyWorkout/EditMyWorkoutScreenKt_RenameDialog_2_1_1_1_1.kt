/*
 * No-argument wrapper that forwards each call straight to onClose.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

internal class `EditMyWorkoutScreenKt$RenameDialog$2$1$1$1$1`(private val onClose: () -> Unit) :
    Function0<Unit> {
    override fun invoke() = onClose()
}
