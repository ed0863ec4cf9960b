/*
 * Two-index callback that asks the view model to duplicate a program day from one index to
 * another.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

internal class DuplicateProgramDayHandler(private val viewModel: CustomProgramDetailViewModel) : Function2<Int, Int, Unit> {
    override fun invoke(fromIndex: Int, toIndex: Int) {
        viewModel.duplicateProgramDay(fromIndex, toIndex)
    }
}
