/*
 * Holds a user profile parsed by Gson, with each SerializedName mapping a camel-case property to
 * its snake_case JSON key. Every field is nullable.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("current_sub")
    val currentSub: Int?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("new_noti")
    val newNoti: Int?
)
