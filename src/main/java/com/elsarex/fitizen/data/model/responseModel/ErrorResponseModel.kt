/*
 * Gson reads a failed call's JSON body into this, with field-level detail nested under "data" as
 * ErrorDataModel.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Only errorData is declared nullable, marking the "data" block as optional.
 */
data class ErrorResponseModel(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val errorData: ErrorDataModel?,
    @SerializedName("show_alert")
    val showAlert: Boolean
)
