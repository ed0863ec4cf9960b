/*
 * Gson wrapper whose nullable programs field holds one paged notification response.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class NotificationResponseData(
    @SerializedName("programs")
    val programs: NotificationResponseProgram?
)
