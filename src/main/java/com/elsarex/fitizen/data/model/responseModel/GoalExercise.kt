/*
 * Gson builds this from JSON: duration, exercise and kcal are each a GoalInfo actual/expected
 * pair, alongside an integer goalPercent.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class GoalExercise(
    @SerializedName("duration") val duration: GoalInfo?,
    @SerializedName("exercise") val exercise: GoalInfo?,
    @SerializedName("goal_percent") val goalPercent: Int?,
    @SerializedName("kcal") val kcal: GoalInfo?
)
