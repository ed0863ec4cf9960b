/*
 * Callable that passes the held visibility state and true to setShouldShowIntensityRateDialog when
 * invoked.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class ShowIntensityRateDialog(
    private val shouldShowIntensityRateDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() = setShouldShowIntensityRateDialog(shouldShowIntensityRateDialogDelegate, true)
}
