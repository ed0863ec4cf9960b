/*
 * Wraps a workout reply carrying a status code, message and alert flag beside an optional data
 * payload.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * code, message and showAlert are non-null types, while success, locale and data may be absent.
 */
data class MyWorkoutResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: MyWorkoutResponseData?,
    @SerializedName("locale")
    val locale: String?,
    @SerializedName("message")
    val message: String,
    @SerializedName("show_alert")
    val showAlert: Boolean,
    @SerializedName("success")
    val success: Boolean?
)
