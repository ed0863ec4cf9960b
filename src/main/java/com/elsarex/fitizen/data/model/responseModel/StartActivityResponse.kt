/*
 * Holds the JSON answer for a started activity, as parsed by Gson: its planned ("expect") and
 * achieved ("actual") distance, duration and kcal, its start and end times, progress percentages
 * and status. Each property is read from the snake_case key named in its @SerializedName, so
 * renaming a Kotlin property does not change the JSON key.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing key leaves null. actualDistance and coordinate are
 * typed Any?, so Gson stores whatever JSON shape arrives: a number becomes a Double, an object a
 * map, an array a list. Callers must check the runtime type before use.
 */
data class StartActivityResponse(
    @SerializedName("activity_name")
    val activityName: String?,
    @SerializedName("actual_distance")
    val actualDistance: Any?,
    @SerializedName("actual_duration")
    val actualDuration: String?,
    @SerializedName("actual_kcal")
    val actualKcal: String?,
    @SerializedName("coordinate")
    val coordinate: Any?,
    @SerializedName("date_start")
    val dateStart: String?,
    @SerializedName("expect_distance")
    val expectDistance: String?,
    @SerializedName("expect_duration")
    val expectDuration: String?,
    @SerializedName("expect_kcal")
    val expectKcal: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("percent_done_distance")
    val percentDoneDistance: Int?,
    @SerializedName("percent_done_duration")
    val percentDoneDuration: Int?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("time_end")
    val timeEnd: String?,
    @SerializedName("time_start")
    val timeStart: String?
)
