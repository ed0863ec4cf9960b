package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * One day of a program. status follows ProgramDayDataStatus; Gson reads a missing is_unlock as false.
 */
data class ProgramDaysData(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("workout_name") val workoutName: String?,
    @SerializedName("thumbnail_img") val thumbnailImg: String?,
    @SerializedName("total_time") val totalTime: String?,
    @SerializedName("total_exercise") val totalExercise: String?,
    @SerializedName("status") val status: Int?,
    @SerializedName("is_unlock") val isUnlock: Boolean,
    @SerializedName("list_exercise") val listExercise: List<ListExerciseItem>
)
