/*
 * Gson fills the nested activities and exercises objects here, and a missing section stays null.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class Goals(
    @SerializedName("activities") val activities: GoalsActivities?,
    @SerializedName("exercises") val exercises: GoalsExercises?
)
