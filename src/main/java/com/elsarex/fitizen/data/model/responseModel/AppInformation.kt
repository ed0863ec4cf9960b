/*
 * Reads the app_version key from a response as a nullable Int.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class AppInformation(
    @SerializedName("app_version")
    val appVersion: Int?
)
