/*
 * Builds the workout shown for a program day from either a library workout or a custom workout,
 * copying its id, name, thumbnail, total time and exercise list. Both overloads return a non-null
 * value: a null input yields an object whose fields are all null, not null itself.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.elsarex.fitizen.data.model.responseModel.LibraryWorkoutData
import com.elsarex.fitizen.data.model.responseModel.MyCustomWorkout
import com.google.gson.annotations.SerializedName

data class CustomProgramDayWorkout(
    @SerializedName("id") val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("thumbnail_img") val thumbnailImg: String?,
    @SerializedName("total_time") val totalTime: String?,
    @SerializedName("list_exercise") val listExercise: List<com.elsarex.fitizen.data.model.responseModel.WorkoutExercise>?
) {
    companion object {
        /**
         * The run block reads the library workout's fields. A null workout skips run, and the
         * elvis operator supplies the all-null object.
         */
        fun toCustomProgramDayWorkout(workout: LibraryWorkoutData?) = workout?.run {
            CustomProgramDayWorkout(
                id = id,
                name = name,
                thumbnailImg = thumbnailImg,
                totalTime = totalTime,
                listExercise = listExercise
            )
        } ?: CustomProgramDayWorkout(
            id = null,
            name = null,
            thumbnailImg = null,
            totalTime = null,
            listExercise = null
        )
        
        /**
         * Kotlin picks this overload by the argument's static type, so a bare null literal would
         * match both overloads and not compile.
         */
        fun toCustomProgramDayWorkout(workout: MyCustomWorkout?) = workout?.run {
            CustomProgramDayWorkout(
                id = id,
                name = name,
                thumbnailImg = thumbnailImg,
                totalTime = totalTime,
                listExercise = listExercise
            )
        } ?: CustomProgramDayWorkout(
            id = null,
            name = null,
            thumbnailImg = null,
            totalTime = null,
            listExercise = null
        )
    }
}
