/*
 * Only numberPrograms is renamed; Gson matches every other key, including createdAt and updatedAt,
 * to its property name exactly.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class ActivityLevelsList(
    val id: Int,
    val title: String?,
    val description: String?,
    @SerializedName("number_programs")
    val numberPrograms : String?,
    val active : Int ,
    val createdAt : String?,
    val updatedAt : String?
)
