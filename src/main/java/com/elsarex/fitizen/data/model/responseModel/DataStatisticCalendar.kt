/*
 * Pairs a date string with its done_percent value for one calendar statistic entry.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class DataStatisticCalendar(
    @SerializedName("date")
    val date: String?,
    @SerializedName("done_percent")
    val donePercent: Float?
)
