package com.elsarex.fitizen.data.model.responseModel

import com.elsarex.fitizen.data.model.ListTrackerPoint
import com.google.gson.annotations.SerializedName

/**
 * The last finished activity of a type, shown on the map screen.
 */
data class LastActivityResponse(
    @SerializedName("actual_distance") val actualDistance: String?,
    @SerializedName("actual_duration") val actualDuration: String?,
    @SerializedName("coordinate") val coordinate: List<ListTrackerPoint?>?,
    @SerializedName("date_start") val dateStart: String?
)
