package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

//home page response model

data class HomeData(
    @SerializedName("goals")
    val goals: Goals?,
    @SerializedName("progress")
    val progress: Statistics?,
    @SerializedName("user_info")
    val userInfo: UserInfo?,
    @SerializedName("workout_history")
    val workoutHistory: List<HistoryData>?
)
