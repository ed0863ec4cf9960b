/*
 * Groups a statistics payload's date string, details, overview and workout history; the overview
 * key is camelCase, unlike the other keys.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class DetailStatisticData(

	@SerializedName("date_time")
	val dateTime: String?,

	@SerializedName("details")
	val details: Details?,

	@SerializedName("overView")
	val overView: OverView?,

	@SerializedName("workout_history")
	val workoutHistory: List<HistoryData?>?
)
