/*
 * Gson request body listing notification ids under notification_id; the list may be null.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class RemoveNotificationsRequest(
    @SerializedName("notification_id") val notificationId: List<Int>?
)
