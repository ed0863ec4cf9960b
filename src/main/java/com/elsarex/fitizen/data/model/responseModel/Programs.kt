/*
 * One page of program results from JSON, with page number, items, next-page link and total; every
 * field is nullable, so absent keys stay null.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class Programs(
    @SerializedName("current_page")
    val currentPage: Int?,
    @SerializedName("data")
    val data: List<ProgramData>?,
    @SerializedName("next_page_url")
    val nextPageUrl: String?,
    @SerializedName("total")
    val total: Int?
)
