/*
 * Holds the detail of a program day as Gson reads it, placing workout fields such as name, type
 * and description beside the day's own identifiers.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable. totalExercise and totalTime arrive as strings rather than numbers,
 * and equipments may hold null entries.
 */
data class ProgramDayDetail(
    @SerializedName("active") val active: Int?,
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("program_id") val programId: Int?,
    @SerializedName("thumbnail_img") val thumbnailImg: String?,
    @SerializedName("total_exercise") val totalExercise: String?,
    @SerializedName("total_time") val totalTime: String?,
    @SerializedName("workout_description") val workoutDescription: String?,
    @SerializedName("workout_id") val workoutId: Int?,
    @SerializedName("workout_name") val workoutName: String?,
    @SerializedName("workout_type") val workoutType: String?,
    @SerializedName("activity_level") val activityLevel: ActivityLevel?,
    @SerializedName("equipments") val equipments: List<String?>?,
    @SerializedName("is_plan") val isPlan: Int?
)
