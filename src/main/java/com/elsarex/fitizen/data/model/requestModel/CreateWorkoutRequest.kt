/*
 * Describes a workout request whose fields Gson maps to snake_case keys, including the workout's
 * exercise items.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class CreateWorkoutRequest(
    @SerializedName("workout_id") val workoutId: Int?,
    @SerializedName("workout_name") val workoutName: String?,
    @SerializedName("workout_type") val workoutType: Int?,
    @SerializedName("exercise_items") val exerciseItems: List<WorkoutExercise>
) {
    companion object CreateNewWorkout {
        /**
         * Starts a new workout with no id or type, an empty name and an empty exercise list, since
         * exerciseItems cannot be null.
         */
        fun createNewWorkout() = CreateWorkoutRequest(
            workoutId = null,
            workoutName = "",
            workoutType = null,
            exerciseItems = emptyList()
        )
    }
}
