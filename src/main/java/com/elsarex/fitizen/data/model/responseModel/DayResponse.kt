/*
 * Holds a Gson-parsed response envelope carrying a status code, message and alert flag, plus
 * nullable day data, locale and success fields.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class DayResponse(

    @SerializedName("code")
    val code: Int,

    @SerializedName("data")
    val data: DayData?,

    @SerializedName("locale")
    val locale: String?,

    @SerializedName("message")
    val message: String,

    @SerializedName("show_alert")
    val showAlert: Boolean,

    @SerializedName("success")
    val success: Boolean?
)
