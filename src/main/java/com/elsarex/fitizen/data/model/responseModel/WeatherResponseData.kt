/*
 * Gson reads weatherData only from the JSON key "wether"; otherwise it stays null.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class WeatherResponseData(
    @SerializedName("wether")
    val weatherData: WeatherData?
)
