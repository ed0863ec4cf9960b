/*
 * Holds password-change input; only old_password may be null, while both new values are required.
 */
package com.elsarex.fitizen.data.model.requestModel

data class UserChangePasswordModel(
    val old_password: String?,
    val password: String,
    val confirm_password: String
)
