/*
 * Holds one activity level as Gson reads it from a response. Every field is nullable, so any key
 * may be absent.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class ActivityLevel(
    @SerializedName("active")
    val active  : Int? ,
    @SerializedName("created_at")
    val createdAt  : String? ,
    @SerializedName("description")
    val description  : String? ,
    @SerializedName("id")
    val id  : Int? ,
    @SerializedName("title")
    val title  : String? ,
    @SerializedName("updated_at")
    val updatedAt  : String?
)
