/*
 * Describes one set: repetitions, interval time and rest time, each left null when the JSON omits
 * it.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class SetDetail(
    @SerializedName("reps")
    val reps: Int?,
    @SerializedName("time_interval")
    val timeInterval: Int?,
    @SerializedName("time_rest")
    val timeRest: Int?
)
