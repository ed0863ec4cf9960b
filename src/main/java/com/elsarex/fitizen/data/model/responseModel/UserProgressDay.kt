package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * The progress record a started workout opens; its id is sent back when the workout finishes.
 */
data class UserProgressDay(
    @SerializedName("id") val id: Int?
)
