/*
 * Sets showDeleteDialog to true and isDeleteAll to false; it writes the same shared flags as
 * ShowDeleteAllDialogAction and differs only in the second value.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.compose.runtime.MutableState

internal class ShowDeleteSelectedDialogAction(
    private val showDeleteDialog: MutableState<Boolean>,
    private val isDeleteAll: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = true
        isDeleteAll.value = false
    }
}
