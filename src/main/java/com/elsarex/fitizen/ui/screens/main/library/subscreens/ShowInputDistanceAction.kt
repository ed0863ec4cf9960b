/*
 * Builds a callback that swaps the pause modal for the distance input modal and sets isFinish, so
 * IndoorDistanceHandler takes its finish path.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal fun ShowInputDistanceAction(
    shouldShowPauseModal: MutableState<Boolean>,
    shouldShowInputDistanceModal: MutableState<Boolean>,
    isFinish: MutableState<Boolean>,
): () -> Unit = {
    shouldShowPauseModal.value = false
    shouldShowInputDistanceModal.value = true
    isFinish.value = true
}
