/*
 * Holds one workout summary whose fields map from snake_case JSON keys.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Only thumbnailImg is non-null in Kotlin, but Gson can still leave it null when the key is
 * missing.
 */
data class MyWorkout(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("thumbnail_img")
    val thumbnailImg: String,
    @SerializedName("workout_type")
    val workoutType: String?,
    @SerializedName("sub_title")
    val subTitle: String?,
    @SerializedName("block_workout")
    val blockWorkout: Int?
)
