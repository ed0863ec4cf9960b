/*
 * Turns a workout type into its id as text, for joining filter keys.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import com.elsarex.fitizen.data.model.responseModel.WorkoutType

internal val WorkoutTypeIdLabel : (WorkoutType) -> CharSequence = { it.id.toString() }
