/*
 * Groups notification entries under one date; either field may be null.
 */
package com.elsarex.fitizen.data.model.responseModel

data class ListNotificationDataViewModel(
    val date: String?,
    val data: List<NotificationData>?
)
