/*
 * Describes one exercise in a started workout as Gson reads it from JSON, with its name, media,
 * totals and set or round details. The supersets field holds further exercises of the same type,
 * so one entry can carry a nested group of exercises.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * setDetail and roundDetail are both parsed into SetDetail, so they must share its JSON layout.
 * stretchExercise is a JSON boolean, while isActivity is read as an Int. Totals for duration and
 * distance are Long. Because supersets recurses with no depth limit, code that walks it must
 * handle any depth, as well as null and empty lists.
 */
data class StartWorkoutExercise(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("program_process_detail_id")
    val programProcessDetailId: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("set_detail")
    val setDetail: SetDetail?,
    @SerializedName("round_detail")
    val roundDetail: SetDetail?,
    @SerializedName("sub_title")
    val subTitle: String?,
    @SerializedName("thumbnail_img")
    val thumbnailImg: String?,
    @SerializedName("total_duration")
    val totalDuration: Long?,
    @SerializedName("total_distance")
    val totalDistance: Long?,
    @SerializedName("total_reps")
    val totalReps: Int?,
    @SerializedName("total_sets")
    val totalSets: Int?,
    @SerializedName("type_video")
    val typeVideo: Int?,
    @SerializedName("video_url")
    val videoUrl: String?,
    @SerializedName("stretch_exercise")
    val stretchExercise: Boolean?,
    @SerializedName("is_activity")
    val isActivity: Int?,
    @SerializedName("supersets")
    val supersets: List<StartWorkoutExercise>?


)
