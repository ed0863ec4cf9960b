/*
 * Request body whose fields Gson writes and reads under the snake_case keys given by
 * SerializedName, e.g. productId as product_id.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class VerifyIPARequest(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("plan_id")
    val planId: String,
    @SerializedName("transaction_date")
    val transactionDate: Long,
    @SerializedName("transaction_receipt")
    val transactionReceipt: String
)
