/*
 * Wraps a SummaryActivityData payload with success, code, locale, message and alert flags.
 */
package com.elsarex.fitizen.data.model.responseModel

data class SummaryActivityResponse(
    val success: Boolean,
    val code: Int,
    val locale: String,
    val message: String,
    val show_alert: Boolean,
    val data: SummaryActivityData
)
