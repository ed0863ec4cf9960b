/*
 * Describes one workout session as Gson reads it from JSON, with snake_case keys mapped onto
 * backing fields. Every property is nullable, so a key missing from the payload leaves null.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Duration and distance arrive as strings, while kcal and the repeat, set and distance percentages
 * are integers, each percentage paired with a subtitle string.
 */
data class DetailProcess(

	@field:SerializedName("activity_level")
	val activityLevel: ActivityLevel?,

	@field:SerializedName("actual_duration")
	val actualDuration: String?,

	@field:SerializedName("actual_kcal")
	val actualKcal: Int?,

	@field:SerializedName("actual_distance")
	val actualDistance: String?,

    @field:SerializedName("repeat_percent")
    val repeatPercent : Int?,

	@field:SerializedName("set_percent")
	val setPercent : Int?,

    @field:SerializedName("distance_percent")
    val distancePercent : Int?,

    @field:SerializedName("sub_title_repeat")
    val subTitleRepeat : String?,

    @field:SerializedName("sub_title_set")
    val subTitleSet : String?,

    @field:SerializedName("sub_title_distance")
    val subTitleDistance : String?,

	@field:SerializedName("id")
	val id: Int?,

	@field:SerializedName("list_exercise")
	val listExercise: List<ListExerciseItem?>?,

	@field:SerializedName("time_start")
	val timeStart: String?,

	@field:SerializedName("workout_id")
	val workoutId: Int?,

	@field:SerializedName("workout_name")
	val workoutName: String?
)
