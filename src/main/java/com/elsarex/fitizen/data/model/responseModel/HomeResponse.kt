/*
 * Wraps the home page data in the server's envelope of status code, success flag, message, locale
 * and alert flag.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a missing key can still leave these non-null types holding
 * null.
 */
data class HomeResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val homeData: HomeData,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("show_alert")
    val showAlert: Boolean,
    @SerializedName("success")
    val success: Boolean
)
