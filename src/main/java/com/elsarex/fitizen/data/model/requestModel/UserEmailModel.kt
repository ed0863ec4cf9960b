package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

/**
 * Body of the forgot-password code request: the e-mail alone, under the key email.
 */
data class UserEmailModel(
    @SerializedName("email") val email: String
)
