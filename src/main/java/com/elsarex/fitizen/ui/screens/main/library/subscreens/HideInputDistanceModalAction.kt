/*
 * Builds a callback that hides the distance input modal by setting its shared flag to false.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal fun HideInputDistanceModalAction(
    shouldShowInputDistanceModal: MutableState<Boolean>,
): () -> Unit = {
    shouldShowInputDistanceModal.value = false
}
