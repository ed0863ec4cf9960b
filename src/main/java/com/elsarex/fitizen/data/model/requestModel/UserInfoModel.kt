/*
 * Holds a user's profile as read or written by Gson, with each property bound to the JSON key
 * named in its SerializedName annotation. The Kotlin names differ from the keys in places, such as
 * createdAt for created_at and heightInch for height_inch.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.elsarex.fitizen.data.model.responseModel.ActivityLevelsList
import com.elsarex.fitizen.data.model.responseModel.UserReminderModel
import com.google.gson.annotations.SerializedName

/**
 * Every property except userReminders is nullable, so a key missing from the JSON leaves that
 * property null. Height and weight have separate unit strings. Flags such as firstLogin,
 * socialLogin and completeSignup are typed as Int rather than Boolean.
 */
data class UserInfoModel(
    @SerializedName("activity_level") val activityLevel: ActivityLevelsList?,
    @SerializedName("age") val age: Int?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("dob") val dob: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("first_login") val firstLogin: Int?,
    @SerializedName("social_login") val socialLogin: Int?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("height") val height: Float?,
    @SerializedName("height_data") val heightData: HeightData?,
    @SerializedName("height_inch") val heightInch: String?,
    @SerializedName("height_unit") val heightUnit: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("sex") val sex: Int?,
    @SerializedName("user_reminders") val userReminders: Map<String, UserReminderModel>,
    @SerializedName("weight") val weight: Float?,
    @SerializedName("weightUnit") val weightUnit: String?,
    @SerializedName("yob") val yob: Int?,
    @SerializedName("location") val location: String?,
    @SerializedName("distance_unit") val distanceUnit: String?,
    @SerializedName("complete_signup") val completeSignup:Int?,
    @SerializedName("current_sub") val currentSub: Int?,
)
