/*
 * Gson request body listing the IDs of every workout to delete in one call.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class DeleteWorkoutRequest(
    @SerializedName("workout_ids") val workoutIds: List<Int>
)
