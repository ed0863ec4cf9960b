/*
 * Gson request body for one exercise's results, nested in FinishWorkoutRequest's detail_exercise
 * list. Every field is nullable, and supersets can carry further SupersetRequest entries for the
 * same exercise.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class DetailExerciseRequest(
    @SerializedName("exercise_id") val exerciseId: Int?,
    @SerializedName("program_process_detail_id") val programProcessDetailId: Int?,
    @SerializedName("total_duration") val totalDuration: Int?,
    @SerializedName("total_set") val totalSet: Int?,
    @SerializedName("is_activity") val isActivity: Int?,
    @SerializedName("distance") val distance: Long?,
    @SerializedName("supersets") val supersets: List<SupersetRequest>?
)
