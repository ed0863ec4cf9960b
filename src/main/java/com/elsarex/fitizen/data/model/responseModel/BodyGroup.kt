/*
 * Holds one body group from JSON; Gson maps snake_case keys onto nullable properties.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class BodyGroup (
    @SerializedName("body_group_name") val bodyGroupName: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("translate") val translate: List<Any>?)
