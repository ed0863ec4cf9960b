/*
 * Gson request body for a superset, sending its id, total duration and total set count, each
 * nullable.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class SupersetRequest(
    @SerializedName("id") val id: Int?,
    @SerializedName("total_duration") val totalDuration: Int?,
    @SerializedName("total_set") val totalSet: Int?
)
