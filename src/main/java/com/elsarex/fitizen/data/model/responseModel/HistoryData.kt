/*
 * Describes one past workout as Gson reads it from JSON, matching each snake_case key to a
 * nullable property, so an absent or null key gives null instead of an error.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Its exercies list holds the HistoryExercise items done in this workout.
 */
data class HistoryData(
    @SerializedName("activity_level")
    val activityLevel: String?,
    @SerializedName("actual_duration")
    val actualDuration: Long?,
    @SerializedName("actual_kcal")
    val actualKcal: Int?,
    @SerializedName("date_start")
    val dateStart: String?,
    @SerializedName("distance")
    val distance: Float?,
    @SerializedName("exercies")
    val exercies: List<HistoryExercise>?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("is_program")
    val isProgram: Boolean?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
    @SerializedName("time_start")
    val timeStart: String?,
    @SerializedName("activity_type")
    val activityType: Int?
)
