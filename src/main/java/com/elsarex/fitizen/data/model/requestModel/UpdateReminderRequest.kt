/*
 * Wraps reminders for one update; the list and its entries may be null.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class UpdateReminderRequest(
    @SerializedName("reminders") val reminders: List<Reminder?>?,
)
