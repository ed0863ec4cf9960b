package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

/**
 * Login body, built positionally as (email, password).
 */
data class UserLoginInfoModel(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String
)
