/*
 * Tab click handler that, when invoked, selects its fixed index by writing the shared
 * MutableIntState.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.goal

import androidx.compose.runtime.MutableIntState

class SelectTab(private val selectedTabIndex: MutableIntState, private val index: Int) : () -> Unit {
    override fun invoke() {
        selectedTabIndex.intValue = index
    }
}
