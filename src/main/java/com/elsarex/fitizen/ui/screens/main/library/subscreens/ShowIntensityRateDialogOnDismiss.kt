/*
 * Same effect as ShowIntensityRateDialog: passes the held state and true to
 * setShouldShowIntensityRateDialog on each call.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class ShowIntensityRateDialogOnDismiss(
    private val shouldShowIntensityRateDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShouldShowIntensityRateDialog(shouldShowIntensityRateDialogDelegate, true)
    }
}
