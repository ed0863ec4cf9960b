/*
 * Gson request body that starts a workout by program id and program day id; all three Int fields
 * are non-null.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class StartWorkoutRequest(
  @SerializedName("program_day_id") val programDayId: Int,
  @SerializedName("program_id") val programId: Int,
  @SerializedName("accept_change") val acceptChange: Int
)
