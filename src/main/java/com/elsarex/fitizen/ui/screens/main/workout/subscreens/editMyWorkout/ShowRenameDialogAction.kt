/*
 * Click handler that sets the flag which shows the rename dialog.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import androidx.compose.runtime.MutableState

internal class ShowRenameDialogAction(private val isShowRenameDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isShowRenameDialog.value = true
    }
}
