/*
 * Holds one program day and its linked workout, as read by Gson.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Keys here are camelCase, and workoutId is the only non-nullable property.
 */
data class ProgramDay(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("programId") val programId: Int?,
    @SerializedName("workout") val workout: Workout?,
    @SerializedName("workoutId") val workoutId: Int
)
