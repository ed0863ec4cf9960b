/*
 * Carries the workout from a create response; callers must null-check it.
 */
package com.elsarex.fitizen.data.model.responseModel

data class CreateWorkoutResponseData(
    val workout: MyCustomWorkout?
)
