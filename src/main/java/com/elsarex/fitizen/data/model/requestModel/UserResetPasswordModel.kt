/*
 * Holds an OTP code and email, plus an optional new password and its confirmation.
 */
package com.elsarex.fitizen.data.model.requestModel

data class UserResetPasswordModel(
    val otp_code: String,
    val email: String,
    val password: String? = null,
    val confirm_password: String? = null
)
