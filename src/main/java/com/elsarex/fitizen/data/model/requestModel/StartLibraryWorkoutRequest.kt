/*
 * Gson request body naming a library workout to start, with accept_change sent as an Int.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class StartLibraryWorkoutRequest(
  @SerializedName("workout_id") val workoutId: Int,
  @SerializedName("accept_change") val acceptChange: Int
)
