/*
 * Holds the data object of an API reply as one flat type covering many payloads: user and token,
 * programs and days, exercise lists, workout history, library workouts, settings and subscription.
 * Gson fills each property from the JSON key in its SerializedName annotation.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.elsarex.fitizen.data.model.requestModel.UserInfoModel
import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without calling its constructor, so a key missing from a reply leaves its
 * property null even where the Kotlin type is non-null. The keys list_exercise and listExercise
 * feed separate lists of different element types, and program_day_detail and workout_detail both
 * parse into ProgramDayDetail.
 */
data class BaseResponseDataModel(

    @SerializedName("message")
    val message: String,
    @SerializedName("user_info")
    val userInfo: UserInfoModel,
    @SerializedName("token")
    val token: String,
    @SerializedName("activity_levels")
    val activityLevels: List<ActivityLevelsList>,
    @SerializedName("programs")
    val programs: Programs,
    @SerializedName("program_days")
    val programDays: ProgramDays,
    @SerializedName("program_day_detail")
    val programDayDetail: ProgramDayDetail,
    @SerializedName("program_detail")
    val programDetail: ProgramDetail, @SerializedName("user_progress_day")
    val userProgressDay: UserProgressDay,
    @SerializedName("list_exercise")
    val listExercise: List<ListExerciseItem>?,

    @SerializedName("listExercise")
    val listStartWorkoutExercise: List<StartWorkoutExercise>,
    @SerializedName("detailProcess")
    val detailProcess: DetailProcess,

    @SerializedName("activity")
    val startActivityResponse: StartActivityResponse,
    @SerializedName("latest_activity")
    val latestActivity: LastActivityResponse,
    @SerializedName("workout_history")
    val workoutHistory: WorkoutHistoryResponse,
    @SerializedName("date")
    val date: String?,
    @SerializedName("check_show_popup")
    val checkShowPopup: Int?,
    @SerializedName("workout_with_activity")
    val workoutWithActivity: Int?,
    @SerializedName("list")
    val bodyGroupList: List<BodyGroup>,
    @SerializedName("workouts")
    val libraryWorkout: LibraryWorkoutResponse,
    @SerializedName("workout_detail")
    val libraryWorkoutDetail: ProgramDayDetail,
    @SerializedName("settings")
    val settings: AppInformation?,
    @SerializedName("current_sub")
    val currentSub: String?

)
