/*
 * Gson request body that registers a device token together with the app version and the OS name
 * and version.
 */
package com.elsarex.fitizen.data.model.requestModel

import com.google.gson.annotations.SerializedName

data class RegisterDeviceTokenRequest(
    @SerializedName("app_version") val appVersion: String?,
    @SerializedName("os_name") val osName: String?,
    @SerializedName("os_version") val osVersion: String?,
    @SerializedName("token") val token: String?
)
