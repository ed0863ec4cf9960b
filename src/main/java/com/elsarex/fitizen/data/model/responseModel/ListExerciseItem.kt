/*
 * Gson fills ListExerciseItem from one exercise object in a JSON response, keeping the raw
 * encodings: timestamps and MET ranges stay strings, and the superset flag stays an integer.
 * isSupersetYes turns that integer flag into a Boolean for callers.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing key gives null instead of failing. Gson matches a
 * SerializedName exactly, so the key workout_exericse_id must keep its spelling unless the JSON
 * key changes with it.
 */
data class ListExerciseItem(
    @SerializedName("activity_level_id")
    val activityLevelId: Int?,
    @SerializedName("activity_type_id")
    val activityTypeId: String?,
    @SerializedName("is_superset")
    val isSuperset: Int?,
    @SerializedName("body_group_id")
    val bodyGroupId: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("distance")
    val distance: Int?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("MET_high_range")
    val mETHighRange: String?,
    @SerializedName("MET_low_range")
    val mETLowRange: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("pivot")
    val pivot: Pivot?,
    @SerializedName("repeat")
    val repeat: Int?,
    @SerializedName("rest_time")
    val restTime: Int?,
    @SerializedName("set")
    val set: Int?,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("thumbnail_img")
    val thumbnailImg: String?,
    @SerializedName("time_interval")
    val timeInterval: String?,
    @SerializedName("type_of_video")
    val typeOfVideo: Int?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("video_url")
    val videoUrl: String?,
    @SerializedName("sub_title")
    val subTitle: String?,
    @SerializedName("stretch_exercise")
    val stretchExercise: Boolean?,
    @SerializedName("workout_exericse_id")
    val workoutExerciseId: Int?,


    ) {
    // Only the value 1 counts as a superset, so 0, 2 and a null isSuperset all return false.
    fun isSupersetYes(): Boolean = isSuperset == 1


}
