/*
 * Gson reads actual and expected amounts here as nullable Longs, and absent keys stay null.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class GoalInfo(
    @SerializedName("actual") val actual: Long?,
    @SerializedName("expect") val expect: Long?
)
