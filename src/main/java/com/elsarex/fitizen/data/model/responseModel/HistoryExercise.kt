/*
 * Holds one exercise inside a workout history entry, filled by Gson from the nested list in
 * HistoryData, with every field nullable.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class HistoryExercise(
    @SerializedName("duration")
    val duration: Long?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("kcal")
    val kcal: Int?,
    @SerializedName("level")
    val level: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("thumbnail_img")
    val thumbnailImg: String?
)
