/*
 * Models one workout exercise as sent in requests, using Gson key names, and converts Exercises
 * responses into that shape. The companion's toWorkoutExercise maps each Exercises entry by its
 * exerciseType. It copies only the fields that type uses and leaves the rest null, so one class
 * serves every type. The exercise id, type and workoutExerciseId are copied in every branch.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.google.gson.annotations.SerializedName

data class WorkoutExercise(
    @SerializedName("exercise_id")
    val id: Int?,
    @SerializedName("workout_exercise_id")
    val workoutExerciseId: Int?,
    @SerializedName("exercise_type")
    val exerciseType: Int?,
    @SerializedName("set")
    val set: Int?,
    @SerializedName("rep")
    val rep: Int?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("rest_time")
    val restTime: Int?,
    @SerializedName("distance")
    val distance: Int?,
    /** Read from responses, which list a workout's exercises by name; requests leave it out. */
    @SerializedName("name")
    val name: String? = null
) {
    /**
     * The companion is named, so the converter can be called as WorkoutExercise.toWorkoutExercise
     * or through WorkoutExercise.WorkoutExercises.
     */
    companion object WorkoutExercises {
        /**
         * Returns one entry per input, in the same order. An empty list gives an empty list, and a
         * null exerciseType falls to the last branch.
         */
        fun toWorkoutExercise(exercises: List<Exercises>): List<WorkoutExercise> {
            return exercises.map {
                when (it.exerciseType) {
                    // Type 1 carries sets, reps taken from repeat and duration taken from
                    // timeInterval; distance is always null.
                    1 -> {
                        WorkoutExercise(
                            id = it.id,
                            exerciseType = it.exerciseType,
                            set = it.set,
                            rep = it.repeat,
                            duration = it.timeInterval,
                            distance = null,
                            restTime = it.restTime,
                            workoutExerciseId = it.workoutExerciseId
                        )
                    }
                    // Type 2 matches type 1, except that rep is null.
                    2 -> {
                        WorkoutExercise(
                            id = it.id,
                            exerciseType = it.exerciseType,
                            set = it.set,
                            rep = null,
                            duration = it.timeInterval,
                            distance = null,
                            restTime = it.restTime,
                            workoutExerciseId = it.workoutExerciseId
                        )
                    }
                    // Type 3 takes duration and distance from their own source fields rather than
                    // from timeInterval, and rep is null.
                    3 -> {
                        WorkoutExercise(
                            id = it.id,
                            exerciseType = it.exerciseType,
                            set = it.set,
                            rep = null,
                            duration = it.duration,
                            distance = it.distance,
                            restTime = it.restTime,
                            workoutExerciseId = it.workoutExerciseId
                        )
                    }
                    else -> {
                        // Any other type keeps only the ids and the type; set, rep, duration,
                        // distance and restTime are all null.
                        WorkoutExercise(
                            id = it.id,
                            exerciseType = it.exerciseType,
                            set = null,
                            rep = null,
                            duration = null,
                            distance = null,
                            restTime = null,
                            workoutExerciseId = it.workoutExerciseId
                        )
                    }
                }
            }
        }
    }
}
