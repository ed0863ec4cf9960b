/*
 * Gson request body for completing a workout day. It holds the per-exercise DetailExerciseRequest
 * entries, the progress-day ID and the intensity rate.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class FinishWorkoutRequest(
    @SerializedName("detail_exercise") val detailExerciseRequest: List<DetailExerciseRequest>?,
    @SerializedName("user_progress_day_id") val userProgressDayId: Int?,
    @SerializedName("intensity_rate") val intensityRate: Int?
)
