package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * The finished workouts and activities of one day, date as yyyy-MM-dd.
 */
data class WorkoutHistory(
    @SerializedName("date") val date: String,
    @SerializedName("list") val list: List<HistoryData>?
)
