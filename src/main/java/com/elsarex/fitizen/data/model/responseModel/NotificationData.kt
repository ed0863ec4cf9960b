/*
 * Models a single notification entry mapped from JSON keys.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * read is a var, so it can be changed on an existing instance after parsing; screen is typed Any?,
 * leaving its JSON shape open.
 */
data class NotificationData(
    @SerializedName("content")
    val content: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("read")
    var read: Int?,
    @SerializedName("screen")
    val screen: Any?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("user_push")
    val userPush: UserPush?
)
