/*
 * Status-only reply with no data payload; Gson maps each field from its JSON key through
 * SerializedName, so the Kotlin names may differ from the keys.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class ReadNotificatonResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("show_alert")
    val showAlert: Boolean,
    @SerializedName("success")
    val success: Boolean
)
