/*
 * Invoking it sets both caller-owned MutableState flags, showDeleteDialog and isDeleteAll, to
 * true, and Compose readers of either then recompose.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.compose.runtime.MutableState

internal class ShowDeleteAllDialogAction(
    private val showDeleteDialog: MutableState<Boolean>,
    private val isDeleteAll: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = true
        isDeleteAll.value = true
    }
}
