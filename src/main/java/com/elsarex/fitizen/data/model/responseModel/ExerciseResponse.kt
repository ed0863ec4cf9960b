/*
 * Gson reads an exercise endpoint's JSON envelope into this, with the exercise list nested in
 * data.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Unlike ErrorResponseModel, success and locale are declared nullable here.
 */
data class ExerciseResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("data") val data: ExerciseResponseData?,
    @SerializedName("locale") val locale: String?,
    @SerializedName("message") val message: String,
    @SerializedName("show_alert") val showAlert: Boolean,
    @SerializedName("success") val success: Boolean?
)
