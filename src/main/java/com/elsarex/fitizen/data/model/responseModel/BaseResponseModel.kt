/*
 * Wraps an API reply's status fields around its payload, which Gson parses into data.
 */
package com.elsarex.fitizen.data.model.responseModel

data class BaseResponseModel(
    val success: Boolean,
    val code: Int,
    val locale: String,
    val message: String,
    val show_alert: Boolean,
    val data: BaseResponseDataModel
)
