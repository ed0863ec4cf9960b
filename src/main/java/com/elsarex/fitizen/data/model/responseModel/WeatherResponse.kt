/*
 * Top-level weather reply: Gson fills the status fields and wraps the payload in
 * WeatherResponseData, which stays null when the reply carries no data.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class WeatherResponse(
    @SerializedName("code")
    val code: Int,

    @SerializedName("data")
    val data: WeatherResponseData?,


    @SerializedName("locale")
    val locale: String?,

    @SerializedName("message")
    val message: String,

    @SerializedName("show_alert")
    val showAlert: Boolean,


    @SerializedName("success")
    val success: Boolean?

)
