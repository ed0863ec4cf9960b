/*
 * Sets showDeleteDialog and isDeleteAll both to true. The selected-items counterpart differs only
 * in setting isDeleteAll to false.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

import androidx.compose.runtime.MutableState

private class ShowDeleteAllDialogAction(
    private val showDeleteDialog: MutableState<Boolean>,
    private val isDeleteAll: MutableState<Boolean>
) : () -> Unit {
    override fun invoke(): Unit {
        showDeleteDialog.value = true
        isDeleteAll.value = true
    }
}
