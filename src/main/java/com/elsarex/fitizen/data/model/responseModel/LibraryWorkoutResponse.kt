package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * One page of workouts; nextPageUrl is null on the last page.
 */
data class LibraryWorkoutResponse(
    @SerializedName("data") val data: List<LibraryWorkoutData>?,
    @SerializedName("next_page_url") val nextPageUrl: String?,
    @SerializedName("total") val total: Int?
)
