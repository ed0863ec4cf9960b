/*
 * Gson maps one page of a paginated exercise response onto ListExercise: the page's items, its
 * page numbers, the item range it covers, the total count and URLs for the first, last and next
 * pages.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

/**
 * The entries in data may be null, so callers have to skip them, and a null nextPageUrl fits a
 * last page; the Int counters have no defaults, so Gson leaves them at 0 when a key is absent.
 */
data class ListExercise(
        @SerializedName("current_page")
        val currentPage: Int,
        @SerializedName("data")
        val data: List<Exercises?>,
        @SerializedName("first_page_url")
        val firstPageUrl: String?,
        @SerializedName("from")
        val from: Int,
        @SerializedName("last_page")
        val lastPage: Int,
        @SerializedName("last_page_url")
        val lastPageUrl: String?,
        @SerializedName("next_page_url")
        val nextPageUrl: String?,
        @SerializedName("to")
        val to: Int,
        @SerializedName("per_page")
        val perPage: Int,
        @SerializedName("total")
        val total: Int) {


}
