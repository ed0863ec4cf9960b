/*
 * Status envelope whose property names, lacking SerializedName, serve directly as JSON keys.
 */
package com.elsarex.fitizen.data.model.responseModel

data class VerifyIPAResponseModel(
    val success: Boolean,
    val code: Int,
    val locale: String,
    val message: String,
    val show_alert: Boolean,
    val data: BaseResponseDataModel?
)
