/*
 * Gson model of one page of notifications plus its paging fields. A companion function turns the
 * page's notification list into date-labelled groups for display.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class NotificationResponseProgram(
    @SerializedName("current_page")
    val currentPage: Int?,
    @SerializedName("data")
    val data: List<NotificationData>?,
    @SerializedName("first_page_url")
    val firstPageUrl: String?,
    @SerializedName("from")
    val from: Int?,
    @SerializedName("last_page")
    val lastPage: Int?,
    @SerializedName("last_page_url")
    val lastPageUrl: String?,
    @SerializedName("next_page_url")
    val nextPageUrl: Any?,
    @SerializedName("path")
    val path: String?,
    @SerializedName("per_page")
    val perPage: Int?,
    @SerializedName("prev_page_url")
    val prevPageUrl: Any?,
    @SerializedName("to")
    val to: Int?,
    @SerializedName("total")
    val total: Int?
){
    companion object {
        // Groups consecutive notifications that share the same date.
        fun toListNotificationDataViewModels(list: List<NotificationData>?): List<ListNotificationDataViewModel> {
            // Null or empty input returns an empty list, so first() below cannot throw.
            if (list.isNullOrEmpty()) return emptyList()

            val result = mutableListOf<ListNotificationDataViewModel>()
            // Seeding from the first element means the first loop pass always joins the open
            // group.
            var currentDate = list.first().date
            var currentGroup = mutableListOf<NotificationData>()

            for (data in list) {
                if (data.date == currentDate) {
                    currentGroup.add(data)
                } else {
                    // A date change closes the open group, so a date that recurs later starts a
                    // new group; dates A, A, B, A give three groups.
                    result.add(ListNotificationDataViewModel(currentDate, currentGroup))
                    currentDate = data.date
                    currentGroup = mutableListOf(data)
                }
            }

            // The loop never flushes the last group, and it always holds at least one item here.
            if (currentGroup.isNotEmpty()) {
                result.add(ListNotificationDataViewModel(currentDate, currentGroup))
            }

            return result
        }
    }
}
