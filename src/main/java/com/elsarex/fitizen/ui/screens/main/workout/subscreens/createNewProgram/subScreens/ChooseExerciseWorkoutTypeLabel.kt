/*
 * Maps a WorkoutType to its id as text, matching the (WorkoutType) -> CharSequence shape that
 * joinToString's transform expects.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import com.elsarex.fitizen.data.model.responseModel.WorkoutType

internal data object ChooseExerciseWorkoutTypeLabel :
    (WorkoutType) -> CharSequence {
    override fun invoke(it: WorkoutType): CharSequence {
        return it.id.toString()
    }
}
