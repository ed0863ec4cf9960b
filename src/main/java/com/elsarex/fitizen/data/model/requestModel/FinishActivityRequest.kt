/*
 * Gson request body reporting a tracked activity's actual distance and duration, plus the
 * ListTrackerPoint coordinates recorded along the way, tied to a user process by userProcessId.
 * Each property is sent under the snake_case key in its @SerializedName annotation, not under its
 * Kotlin name.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.elsarex.fitizen.data.model.ListTrackerPoint
import com.google.gson.annotations.SerializedName

data class FinishActivityRequest(
    @SerializedName("actual_distance") val actualDistance: Long?,
    @SerializedName("actual_duration") val actualDuration: Long?,
    @SerializedName("coordinates") val coordinates: List<ListTrackerPoint>?,
    @SerializedName("is_stop") val isStop: Int?,
    @SerializedName("user_process_id") val userProcessId: Int?,
    @SerializedName("activity_type") val activityType: Int?,
)
