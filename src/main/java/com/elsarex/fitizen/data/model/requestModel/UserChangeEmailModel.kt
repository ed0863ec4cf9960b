/*
 * Holds the single non-null new_email value for an email-change request.
 */
package com.elsarex.fitizen.data.model.requestModel

data class UserChangeEmailModel(
    val new_email: String
)
