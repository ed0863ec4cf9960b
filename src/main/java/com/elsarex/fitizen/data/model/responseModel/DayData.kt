/*
 * Combines a non-null ViewDetailWorkout with an optional view_process integer for one day.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class DayData(
    @SerializedName("view_detail_workout")
    val viewDetailWorkout: ViewDetailWorkout,
    @SerializedName("view_process")
    val viewProcess: Int?
)
