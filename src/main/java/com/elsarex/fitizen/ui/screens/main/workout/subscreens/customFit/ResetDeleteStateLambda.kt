/*
 * Clears all delete-mode state in one call: it hides the delete dialog, turns off delete-all and
 * delete mode, and empties the view model's deleteIds list.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.compose.runtime.MutableState

internal class ResetDeleteStateLambda(
    private val isShowDeleteDialog: MutableState<Boolean>,
    private val isDeleteAll: MutableState<Boolean>,
    private val showDeleteState: MutableState<Boolean>,
    private val viewModel: CustomFitCreatorViewModel
) : Function0<Unit> {
    override fun invoke() {
        isShowDeleteDialog.value = false
        isDeleteAll.value = false
        showDeleteState.value = false
        viewModel.deleteIds.value = emptyList()
    }
}
