/*
 * Converts program days from a response into per-day data, where each day either carries a workout
 * or is flagged as a day off. CustomProgramDayDataRequest.toCustomProgramDayDataRequest later
 * turns this list back into day index and workout id pairs.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.elsarex.fitizen.data.model.responseModel.CustomProgramDays

data class CustomProgramDayData(
    val dayIndex: Int?,
    val workout: CustomProgramDayWorkout?,
    val isDayOff: Boolean = false
) {
    companion object {
        /**
         * The output keeps the input's order and size, with one entry per day.
         */
        fun toCustomProgramDayData(programDays: List<CustomProgramDays>) = programDays.map { days ->
            if (days.workoutId != null) {
                CustomProgramDayData(
                    dayIndex = days.dayIndex,
                    workout = days.run {
                        CustomProgramDayWorkout(
                            id = workoutId,
                            name = workoutName,
                            thumbnailImg = thumbnailImg,
                            totalTime = totalTime,
                            listExercise = listExercise
                        )
                    },
                    isDayOff = false
                )
            } else {
                CustomProgramDayData(
                    dayIndex = days.dayIndex,
                    workout = null,
                    isDayOff = true
                )
            }
        }
    }
}
