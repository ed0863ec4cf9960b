/*
 * Turns a WorkoutType into its id as text, for use as the transform when joining filter keys.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import com.elsarex.fitizen.data.model.responseModel.WorkoutType

object WorkoutTypeIdMapper : (WorkoutType) -> CharSequence {
    override fun invoke(
        it: WorkoutType
    ): CharSequence = it.id.toString()

}
