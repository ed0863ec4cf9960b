/*
 * Gson reads activity goal totals from flat JSON keys, with each metric split into an actual_
 * value and an expect_ value.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Distance and hours are Doubles, while kcal and activity count are Ints, and every field is
 * nullable.
 */
data class GoalsActivities(
    @SerializedName("actual_distance") val actualDistance: Double?,
    @SerializedName("actual_hour") val actualHour: Double?,
    @SerializedName("actual_kcal") val actualKcal: Int?,
    @SerializedName("actual_number_activity") val actualNumberActivity: Int?,
    @SerializedName("expect_distance") val expectDistance: Double?,
    @SerializedName("expect_hour") val expectHour: Double?,
    @SerializedName("expect_kcal") val expectKcal: Int?,
    @SerializedName("expect_number_activity") val expectNumberActivity: Int?
)
