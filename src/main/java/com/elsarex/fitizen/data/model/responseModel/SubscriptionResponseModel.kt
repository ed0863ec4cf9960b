/*
 * Wraps a subscription reply whose property names match the JSON keys exactly, with no
 * SerializedName.
 */
package com.elsarex.fitizen.data.model.responseModel

data class SubscriptionResponseModel (
    val success: Boolean,
    val code: Int,
    val locale: String,
    val message: String,
    val show_alert: Boolean,
    val data: SubscriptionResponseDataModel
)
