/*
 * Tab click action that writes its fixed index into the shared selected-tab state.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableIntState

internal class SelectTabAction(
    private val selectedTabIndex: MutableIntState,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        selectedTabIndex.intValue = index
    }
}
