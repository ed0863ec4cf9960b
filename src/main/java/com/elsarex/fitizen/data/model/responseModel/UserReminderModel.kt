/*
 * Holds one user's reminder entry, keyed by a day index and its text, mapped by Gson from
 * snake_case JSON keys.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class UserReminderModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("day_week_text")
    val dayWeekText: String,
    @SerializedName("day_week_index")
    val dayWeekIndex: Int,
    @SerializedName("time_work")
    val timeWork: String?
)
