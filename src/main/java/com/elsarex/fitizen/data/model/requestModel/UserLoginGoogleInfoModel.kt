/*
 * Carries a Google auth code, which Gson writes under the key auth_code.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class UserLoginGoogleInfoModel(
    @SerializedName("auth_code")
    val authCode:String,
)
