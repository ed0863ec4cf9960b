/*
 * Builds a callback that swaps the next/end modal for the distance input modal and sets isFinish,
 * which sends the entered distance down IndoorDistanceHandler's finish path.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal fun ShowInputDistanceFromEndAction(
    shouldShowNextEndModal: MutableState<Boolean>,
    shouldShowInputDistanceModal: MutableState<Boolean>,
    isFinish: MutableState<Boolean>,
): () -> Unit = {
    shouldShowNextEndModal.value = false
    shouldShowInputDistanceModal.value = true
    isFinish.value = true
}
