/*
 * Carries the profile fields for an update request, and Gson maps each property to the JSON key
 * named in its annotation, mixing snake_case and camelCase keys.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * Only heightUnit and weightUnit are non-null, so every request states both units; under Gson's
 * default settings, null fields are left out of the JSON.
 */
data class UpdateProfileRequest(
    @SerializedName("activity_level_id") val activityLevelId: Int?,
    @SerializedName("avatar") val avatar: File?,
    @SerializedName("age") val age: Int?,
    @SerializedName("dob") val dob: String?,
    @SerializedName("yob") val yob: String?,
    @SerializedName("gender") val gender: Int?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("height") val height: String?,
    @SerializedName("height_inch") val heightInch: String?,
    @SerializedName("height_unit") val heightUnit: String,
    @SerializedName("weight") val weight: String?,
    @SerializedName("weight_unit") val weightUnit: String,
    @SerializedName("location") val location: String?,
)
