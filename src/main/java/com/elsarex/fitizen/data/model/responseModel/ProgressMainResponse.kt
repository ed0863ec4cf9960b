/*
 * Envelope that carries status, code, locale and message fields around the progress data payload.
 */
package com.elsarex.fitizen.data.model.responseModel

data class ProgressMainResponse(
    val success: Boolean,
    val code: Int,
    val locale: String,
    val message: String,
    val show_alert: Boolean,
    val data: ProgressMainData
)
