/*
 * Handles a day tap: asks the view model for that day's data, then stores the tapped day string
 * and sets the clicked flag.
 */
package com.elsarex.fitizen.ui.screens.main.home

import androidx.compose.runtime.MutableState

private class DayClickAction(
    private val viewModel: HomeViewModel,
    private val dayClickState: MutableState<String>,
    private val isDayClickState: MutableState<Boolean>
) : (String) -> Unit {

    override fun invoke(it: String) {
        viewModel.getDayData(it)
        dayClickState.value = it
        isDayClickState.value = true
    }
}
