/*
 * Pairs the new email address with the one-time code that confirms it.
 */
package com.elsarex.fitizen.data.model.requestModel

data class UserConfirmChangeEmailOTPModel(
    val new_email: String,
    val otp_code: String
)
