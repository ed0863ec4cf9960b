/*
 * Gson maps an error payload's "message" and "errors" keys onto this holder, with field messages
 * grouped by key.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class ErrorDataModel(
    @SerializedName("message")
    val message: String,
    @SerializedName("errors")
    val errors: Map<String, List<String>>
)
