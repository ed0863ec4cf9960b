/*
 * Forwards a day-off toggle for the day index fixed at construction to the view model.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

internal class ChangeDayOffHandler(private val viewModel: CustomProgramDetailViewModel, private val index: Int) : Function1<Boolean, Unit> {
    override fun invoke(isOff: Boolean) {
        viewModel.changeDayOff(index, isOff)
    }
}
