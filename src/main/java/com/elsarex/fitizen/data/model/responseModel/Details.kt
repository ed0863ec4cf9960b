/*
 * Pairs optional activity and exercise goals parsed from the goal_activity and goal_exercise keys.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class Details(

	@SerializedName("goal_activity")
	val goalActivity: GoalActivity?,

	@SerializedName("goal_exercise")
	val goalExercise: GoalExercise?
)
