/*
 * Holds one exercise as Gson deserializes it from the JSON keys named in each @SerializedName,
 * with every field nullable. The companion converter builds the same shape from a
 * ListExerciseItem. It turns string IDs, MET ranges and intervals into Ints, rescales duration for
 * some activity types and remaps the exercise type. Code can then consume exercises from either
 * source as Exercises.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.elsarex.fitizen.utils.AppUtil
import com.google.gson.annotations.SerializedName

data class Exercises(
    @SerializedName("activity_level_id")
    val activityLevelId: Int?,
    @SerializedName("activity_type_id")
    val activityTypeId: Int?,
    @SerializedName("body_group_id")
    val bodyGroupId: Int?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("distance")
    val distance: Int?,
    @SerializedName("exercise_type")
    val exerciseType: Int?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("MET_high_range")
    val mETHighRange: Int?,
    @SerializedName("MET_low_range")
    val mETLowRange: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("repeat")
    val repeat: Int?,
    @SerializedName("rest_time")
    val restTime: Int?,
    @SerializedName("set")
    val set: Int?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("sub_title")
    val subTitle: String?,
    @SerializedName("thumbnail_img")
    val thumbnailImg: String?,
    @SerializedName("time_interval")
    val timeInterval: Int?,
    @SerializedName("type_of_video")
    val typeOfVideo: Int?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("video_url")
    val videoUrl: String?,
    @SerializedName("workout_exercise_id")
    val workoutExerciseId: Int?

) {
    /**
     * The companion is named, so the converter can be called as
     * Exercises.fromListExerciseToExercise or as
     * Exercises.ExerciseConvert.fromListExerciseToExercise.
     */
    companion object ExerciseConvert {
        /**
         * Copies each field in one pass with no validation, and a string that fails toIntOrNull
         * becomes null instead of throwing. The type and duration rules compare the raw
         * activityTypeId string, so a null id falls to the default branch. For example, "4" gives
         * exerciseType 3, "2" gives 2 and null gives null.
         */
        fun fromListExerciseToExercise(exerciseItem: ListExerciseItem): Exercises {
            val activityLevelId = exerciseItem.activityLevelId
            // For example, "2" becomes 2, while "abc" becomes null.
            val activityTypeId = exerciseItem.activityTypeId?.toIntOrNull()
            val bodyGroupId = exerciseItem.bodyGroupId?.toIntOrNull()
            val createdAt = exerciseItem.createdAt
            val description = exerciseItem.description
            // Activity types 3 and 4 have their duration converted from seconds to minutes
            val duration = if (exerciseItem.activityTypeId.equals("3") || exerciseItem.activityTypeId.equals(
                    "4"
                )
            ) AppUtil.secondsToMinute(
                exerciseItem.duration
            ) else exerciseItem.duration
            // A distance of 0 is treated as no distance
            val distance = if (exerciseItem.distance == 0) null else exerciseItem.distance
            // Activity type 4 is mapped to exercise type 3
            val exerciseType = if (exerciseItem.activityTypeId.equals("4")) 3 else activityTypeId
            val id = exerciseItem.id

            // MET ranges arrive here as strings, and a value such as "7.5" is not an integer
            // string, so toIntOrNull turns it into null.
            val mETHighRange = exerciseItem.mETHighRange?.toIntOrNull()
            val mETLowRange = exerciseItem.mETLowRange?.toIntOrNull()
            val name = exerciseItem.name
            val repeat = exerciseItem.repeat
            val restTime = exerciseItem.restTime
            val set = exerciseItem.set
            val status = exerciseItem.status
            val subTitle = exerciseItem.subTitle
            val thumbnailImg = exerciseItem.thumbnailImg
            val timeInterval = exerciseItem.timeInterval?.toIntOrNull()
            val typeOfVideo = exerciseItem.typeOfVideo
            val updatedAt = exerciseItem.updatedAt
            val videoUrl = exerciseItem.videoUrl
            val workoutExerciseId = exerciseItem.workoutExerciseId
            // Arguments are positional and must follow the constructor's declaration order. Most
            // are Int? or String?, so a swapped pair would still compile and silently put values
            // in the wrong fields.
            return Exercises(
                activityLevelId,
                activityTypeId,
                bodyGroupId,
                createdAt,
                description,
                duration,
                distance,
                exerciseType,
                id,
                mETHighRange,
                mETLowRange,
                name,
                repeat,
                restTime,
                set,
                status,
                subTitle,
                thumbnailImg,
                timeInterval,
                typeOfVideo,
                updatedAt,
                videoUrl,
                workoutExerciseId
            )
        }
    }
}
