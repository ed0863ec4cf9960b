/*
 * Sets showDeleteDialog to true and isDeleteAll to false. This overwrites any earlier delete-all
 * choice still held in the shared state.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

import androidx.compose.runtime.MutableState

private class ShowDeleteSelectedDialogAction(
    private val showDeleteDialog: MutableState<Boolean>,
    private val isDeleteAll: MutableState<Boolean>
) : () -> Unit {
    override fun invoke(): Unit {
        showDeleteDialog.value = true
        isDeleteAll.value = false
    }
}
