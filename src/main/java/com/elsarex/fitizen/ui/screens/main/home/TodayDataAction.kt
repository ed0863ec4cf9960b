/*
 * Loads today's data through the view model and sets the day-click flag to true, as a day tap
 * does.
 */
package com.elsarex.fitizen.ui.screens.main.home

import androidx.compose.runtime.MutableState

private class TodayDataAction(
    private val viewModel: HomeViewModel,
    private val isDayClickState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        viewModel.getTodayData()
        isDayClickState.value = true
    }
}
