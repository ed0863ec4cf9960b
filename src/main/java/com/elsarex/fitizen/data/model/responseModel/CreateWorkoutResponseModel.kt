/*
 * Response envelope: status flags, code, locale and message around an optional
 * CreateWorkoutResponseData payload.
 */
package com.elsarex.fitizen.data.model.responseModel

data class CreateWorkoutResponseModel(
    val success: Boolean,
    val code: Int,
    val locale: String,
    val message: String,
    val show_alert: Boolean,
    val data: CreateWorkoutResponseData?
)
