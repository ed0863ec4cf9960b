/*
 * Holds three nullable ids mapped from snake_case JSON keys; callers must null-check each.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class ViewDetailWorkout(
    @SerializedName("my_program")
    val myProgram: Int?,
    @SerializedName("program_day_id")
    val programDayId: Int?,
    @SerializedName("program_id")
    val programId: Int?,
)
