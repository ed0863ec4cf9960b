/*
 * Holds the optional workouts payload inside the workout response's data object.
 */
package com.elsarex.fitizen.data.model.responseModel

data class MyWorkoutResponseData(
    val workouts: WorkoutResponse?
)
