/*
 * Callable that, when invoked, passes the held visibility state and false to
 * setShouldShowIntensityRateDialog.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class HideIntensityRateDialog(
    private val shouldShowIntensityRateDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() = setShouldShowIntensityRateDialog(shouldShowIntensityRateDialogDelegate, false)
}
