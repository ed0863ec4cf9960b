/*
 * Goal progress as Gson deserializes it: activity, duration and kcal share the GoalInfo shape,
 * distance uses GoalDistanceInfo, and goalPercent is an overall integer, all nullable.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class GoalActivity(
    @SerializedName("activity")
    val activity: GoalInfo?,
    @SerializedName("distance")
    val distance: GoalDistanceInfo?,
    @SerializedName("duration")
    val duration: GoalInfo?,
    @SerializedName("goal_percent")
    val goalPercent: Int?,
    @SerializedName("kcal")
    val kcal: GoalInfo?
)
