/*
 * Reduces per-day program data to the day index and workout id pairs sent under the Gson keys
 * day_index and workout_id. CreateProgramRequest holds this list as dayDetail.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class CustomProgramDayDataRequest(
    @SerializedName("day_index") val dayIndex: Int?,
    @SerializedName("workout_id") val workoutId: Int?,
) {
    companion object {
        fun toCustomProgramDayDataRequest(dayData: List<CustomProgramDayData>) = dayData.map {
            // A day off sends a null workout id even if a workout is attached. Otherwise the id
            // comes from the workout and is still null when the workout is absent.
            if (it.isDayOff) {
                CustomProgramDayDataRequest(
                    dayIndex = it.dayIndex,
                    workoutId = null
                )
            } else {
                CustomProgramDayDataRequest(
                    dayIndex = it.dayIndex,
                    workoutId = it.workout?.id
                )
            }
        }
    }
}
