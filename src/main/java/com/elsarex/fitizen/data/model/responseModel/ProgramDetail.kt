package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Program header. Gson reads a missing is_plan as 0.
 */
data class ProgramDetail(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("workouts") val workouts: String?,
    @SerializedName("thumbnail_img") val thumbnailImg: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("is_plan") val isPlan: Int
)
