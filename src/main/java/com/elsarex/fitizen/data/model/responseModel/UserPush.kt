package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * The push record a notification came from.
 */
data class UserPush(
    @SerializedName("id") val id: Int?
)
