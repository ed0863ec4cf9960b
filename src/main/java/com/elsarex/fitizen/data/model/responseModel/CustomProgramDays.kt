/*
 * One day of a custom program from JSON, linking a day index to a workout and its exercise list;
 * Gson maps snake_case keys to nullable properties.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class CustomProgramDays (
    @SerializedName("program_day_id") val programDayId: Int?,
    @SerializedName("day_index") val dayIndex: Int?,
    @SerializedName("workout_id") val workoutId: Int?,
    @SerializedName("workout_name") val workoutName: String?,
    @SerializedName("thumbnail_img") val thumbnailImg: String?,
    @SerializedName("total_time") val totalTime: String?,
    @SerializedName("list_exercise") val listExercise: List<WorkoutExercise>?)
