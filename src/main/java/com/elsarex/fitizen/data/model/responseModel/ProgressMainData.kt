/*
 * Gson fills this from the progress response's data object: a message, an alert flag typed as
 * text, a required workout history list, and optional date, goals and statistics.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class ProgressMainData(
    @SerializedName("message") val message: String,
    @SerializedName("show_alert") val showAlert: String,
    @SerializedName("workout_history") val workoutHistory: List<WorkoutHistory>,
    @SerializedName("date") val date: String?,
    @SerializedName("goals") val goals: Goals?,
    @SerializedName("statistics") val statistics: Statistics?

)
