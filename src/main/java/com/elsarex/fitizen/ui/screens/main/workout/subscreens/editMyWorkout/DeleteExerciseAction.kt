/*
 * Lambda object that deletes the exercise at a fixed index through the view model.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

internal class DeleteExerciseAction(
    private val viewModel: EditMyWorkoutViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.deleteExercise(index)
    }
}
