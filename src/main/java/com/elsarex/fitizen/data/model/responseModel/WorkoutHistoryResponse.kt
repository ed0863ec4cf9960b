package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * One page of history; nextPageUrl is null on the last page.
 */
data class WorkoutHistoryResponse(
    @SerializedName("data") val data: List<HistoryData>?,
    @SerializedName("next_page_url") val nextPageUrl: String?,
    @SerializedName("total") val total: Int?
)
