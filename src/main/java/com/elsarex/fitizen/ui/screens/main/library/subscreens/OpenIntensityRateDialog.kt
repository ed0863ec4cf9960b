/*
 * Opens the intensity rate dialog by setting the shared shouldShowIntensityRateDialog state to
 * true.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class OpenIntensityRateDialog(
    private val shouldShowIntensityRateDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        shouldShowIntensityRateDialog.value = true
    }
}
