/*
 * Weather values mapped by Gson from JSON; every field is nullable, temp, humidity and
 * precipitation arrive as strings rather than numbers, city nests a City object, and airQuality is
 * a Float.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class WeatherData(
    @SerializedName("main")
    val main: String?,

    @SerializedName("temp")
    val temp: String?,

    @SerializedName("humidity")
    val humidity: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("icon")
    val icon: String?,

    @SerializedName("background")
    val background: String?,

    @SerializedName("precipitation")
    val precipitation:String?,

    @SerializedName("city")
    val city: City?,

    @SerializedName("air_quality")
    val airQuality: Float?
)
