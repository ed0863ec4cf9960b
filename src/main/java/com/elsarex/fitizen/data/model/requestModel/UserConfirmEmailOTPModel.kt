/*
 * Pairs an email address with its code in opt_code; neither may be null.
 */
package com.elsarex.fitizen.data.model.requestModel

data class UserConfirmEmailOTPModel(
    val email: String,
    val opt_code: String
)
