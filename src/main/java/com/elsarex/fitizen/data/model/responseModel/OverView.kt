/*
 * Gson model of an activity summary; duration and distance arrive as strings, calories as Long.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class OverView(
    @SerializedName("duration")
    val duration: String?,
    @SerializedName("kcal")
    val kcal: Long?,
    @SerializedName("total_activity")
    val totalActivity: Int?,
    @SerializedName("distance")
    val distance: String?
)
