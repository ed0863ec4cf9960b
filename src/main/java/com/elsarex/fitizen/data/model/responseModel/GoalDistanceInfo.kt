/*
 * Gson fills this actual-versus-expected distance pair from JSON, and a missing key leaves its
 * field null.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class GoalDistanceInfo(
    @SerializedName("actual") val actual: Float?,
    @SerializedName("expect") val expect: Float?
)
