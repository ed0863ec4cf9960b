/*
 * Holds one city record from JSON; Gson maps each key to a nullable property, and the sunset key
 * lands in sunSet.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class City (
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("population") val population: Int?,
    @SerializedName("timezone") val timezone: Int?,
    @SerializedName("sunrise") val sunrise: Long?,
    @SerializedName("sunset") val sunSet: Long?
)
