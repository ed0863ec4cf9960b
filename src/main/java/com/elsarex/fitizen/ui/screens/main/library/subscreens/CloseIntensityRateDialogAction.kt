/*
 * Builds a callback that hides the intensity rate dialog by setting its shared state flag to
 * false.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal fun CloseIntensityRateDialogAction(
    shouldShowIntensityRateDialog: MutableState<Boolean>,
): () -> Unit = {
    shouldShowIntensityRateDialog.value = false
}
