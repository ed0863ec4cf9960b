/*
 * Gson model of a height with a value, inch field, display text and unit.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

/**
 * heightInch is typed Any?, so Gson stores whatever JSON type arrives there.
 */
data class HeightData(
    @SerializedName("height") val height: Float?,
    @SerializedName("height_inch") val heightInch: Any?,
    @SerializedName("height_text") val heightText: String?,
    @SerializedName("height_unit") val heightUnit: String?
)
