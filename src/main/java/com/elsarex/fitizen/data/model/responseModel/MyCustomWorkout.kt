/*
 * Describes a user-built workout whose fields map from snake_case JSON keys through
 * SerializedName; every field is nullable.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class MyCustomWorkout(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("thumbnail_img")
    val thumbnailImg: String?,
    @SerializedName("total_time")
    val totalTime: String?,
    @SerializedName("list_exercise")
    val listExercise: List<WorkoutExercise>?
)
