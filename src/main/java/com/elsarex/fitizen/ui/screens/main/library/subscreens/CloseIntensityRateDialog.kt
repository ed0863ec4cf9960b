/*
 * Closes the intensity rate dialog by setting the shared shouldShowIntensityRateDialog state to
 * false.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class CloseIntensityRateDialog(
    private val shouldShowIntensityRateDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        shouldShowIntensityRateDialog.value = false
    }
}
