/*
 * Holds a weekday index and a time string that Gson writes as day_week_index and time_work.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class Reminder(
    @SerializedName("day_week_index") val dayWeekIndex: Int?,
    @SerializedName("time_work") val timeWork: String?
) {
    companion object{
        /**
         * Matches exact, case-sensitive English day names, Monday 1 through Sunday 7, so "monday"
         * or "Sat" returns null.
         */
        fun getWeekIndex(day: String): Int?{
            return  when(day){
                "Saturday" -> 6
                "Sunday" -> 7
                "Monday" -> 1
                "Tuesday" -> 2
                "Wednesday" -> 3
                "Thursday" -> 4
                "Friday" -> 5
                else -> null
            }
        }
    }
}
