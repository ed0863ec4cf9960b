package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * The workout a program day points at.
 */
data class Workout(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?
)
