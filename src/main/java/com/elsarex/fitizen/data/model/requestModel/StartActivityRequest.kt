/*
 * Gson request body for starting an activity, with an activity type code and nullable expected
 * distance and duration.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class StartActivityRequest(
    @SerializedName("activity_type") val activityType: Int?,
    @SerializedName("expect_distance") val expectDistance: Long?,
    @SerializedName("expect_duration") val expectDuration: Long?
)
