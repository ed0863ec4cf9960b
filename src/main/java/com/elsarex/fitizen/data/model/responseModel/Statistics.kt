/*
 * Holds aggregate workout statistics parsed from JSON by Gson, mapping the snake_case keys onto
 * camelCase properties through SerializedName.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the response leaves that property null.
 */
data class Statistics(
    @SerializedName("dataStatisticCalendar")
    val dataStatisticCalendar: List<DataStatisticCalendar>?,
    @SerializedName("total_activity")
    val totalActivity: Int?,
    @SerializedName("total_distance")
    val totalDistance: Double?,
    @SerializedName("total_excercise")
    val totalExcercise: Int?,
    @SerializedName("total_workout")
    val totalWorkout: Int?,
    @SerializedName("date_complete_percent")
    val dateCompletePercent: Int?
)
