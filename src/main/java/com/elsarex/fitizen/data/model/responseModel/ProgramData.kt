/*
 * Holds one program as Gson reads it from JSON, with each property bound to a snake_case key
 * through @SerializedName.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing key gives null. programDays nests ProgramDay entries,
 * and any element of that list may itself be null.
 */
data class ProgramData(
    @SerializedName("activity_level_id") val activityLevelId: Int?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("program_days") val programDays: List<ProgramDay?>?,
    @SerializedName("status") val status: String?,
    @SerializedName("status_check") val statusCheck: Int?,
    @SerializedName("thumbnail_img") val thumbnailImg: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("workouts") val workouts: String?,
    @SerializedName("is_plan") val isPlan: Int?
)
