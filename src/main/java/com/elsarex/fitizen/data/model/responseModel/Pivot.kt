/*
 * Gson model linking an exercise id to a workout id, both nullable.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class Pivot(
    @SerializedName("exercise_id")
    val exerciseId: Int?,
    @SerializedName("workout_id")
    val workoutId: Int?
)
