/*
 * Pairs a response message with its detail payload, which Gson reads from the key detailProcess.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class SummaryActivityData(
    @SerializedName("message")
    val message: String,
    @SerializedName("detailProcess")
    val summaryActivity: SummaryActivityDetailProcess
)
