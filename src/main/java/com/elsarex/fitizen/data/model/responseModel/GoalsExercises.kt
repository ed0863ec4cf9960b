/*
 * Gson reads exercise goal totals from flat keys that pair actual_ and expect_ values for hours,
 * kcal and exercise count; hours are Doubles, the others Ints, and any missing key gives null.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class GoalsExercises(
    @SerializedName("actual_hour") val actualHour: Double?,
    @SerializedName("actual_kcal") val actualKcal: Int?,
    @SerializedName("actual_number_exercise") val actualNumberExercise: Int?,
    @SerializedName("expect_hour") val expectHour: Double?,
    @SerializedName("expect_kcal") val expectKcal: Int?,
    @SerializedName("expect_number_exercise") val expectNumberExercise: Int?
)
