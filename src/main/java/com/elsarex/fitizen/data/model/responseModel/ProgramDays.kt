package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * One page of program days; nextPageUrl is null on the last page.
 */
data class ProgramDays(
    @SerializedName("data") val data: List<ProgramDaysData>?,
    @SerializedName("next_page_url") val nextPageUrl: String?,
    @SerializedName("total") val total: Int?
)
