/*
 * Top-level notification reply whose fields are named in snake_case, such as show_alert.
 */
package com.elsarex.fitizen.data.model.responseModel

data class NotificationResponse(
    val success: Boolean,
    val code: Int,
    val locale: String,
    val message: String,
    val show_alert: Boolean,
    val data: NotificationResponseData?
)
