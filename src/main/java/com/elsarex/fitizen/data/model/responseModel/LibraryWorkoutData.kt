package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * One workout of the library or of the user's own list, as offered for a program day.
 */
data class LibraryWorkoutData(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("thumbnail_img") val thumbnailImg: String?,
    @SerializedName("total_time") val totalTime: String?,
    @SerializedName("is_plan") val isPlan: Int?,
    @SerializedName("list_exercise") val listExercise: List<WorkoutExercise>?
)
