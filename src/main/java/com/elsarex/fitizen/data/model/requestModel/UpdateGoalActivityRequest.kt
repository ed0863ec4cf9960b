/*
 * Gson request body that updates expected distance and duration for the entry named by
 * user_process_id; all three fields are nullable.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class UpdateGoalActivityRequest(
    @SerializedName("user_process_id")    val userProcessId:Int?,
    @SerializedName("expect_distance")    val expectDistance:Long?,
    @SerializedName("expect_duration")    val expectDuration:Long?
)
