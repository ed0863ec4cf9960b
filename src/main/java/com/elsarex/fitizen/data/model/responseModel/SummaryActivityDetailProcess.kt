/*
 * Holds one activity's details as parsed by Gson, pairing expected and actual distance, duration
 * and calories with completion percentages, start and end times, and the tracked route points.
 * Every field is nullable, so a key missing from the JSON leaves its property null.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.elsarex.fitizen.data.model.ListTrackerPoint
import com.google.gson.annotations.SerializedName

/**
 * Distances, durations, calories and pace arrive as strings rather than numbers, so callers must
 * parse them, while the percentages, id and status are integers.
 */
data class SummaryActivityDetailProcess(
    @SerializedName("activity_name")
    val activityName: String?,
    @SerializedName("actual_distance")
    val actualDistance: String?,
    @SerializedName("actual_duration")
    val actualDuration: String?,
    @SerializedName("actual_kcal")
    val actualKcal: String?,
    @SerializedName("avg_pace")
    val avgPace: String?,
    @SerializedName("coordinate")
    val coordinate: List<ListTrackerPoint>?,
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
