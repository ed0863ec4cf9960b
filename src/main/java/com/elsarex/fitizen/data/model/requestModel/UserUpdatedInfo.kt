/*
 * Holds a user's profile details and rebuilds them from a JSON string through the companion's
 * fromJson.
 */
package com.elsarex.fitizen.data.model.requestModel

import org.json.JSONArray
import org.json.JSONObject

data class UserUpdatedInfo(
    val email: String?,
    val gender: String,
    val age: String,
    val weight: String,
    val weight_unit: String,
    val height: String,
    val height_inch:String,
    val height_unit: String,
    val activity_level_id: String,
    val day_per_week: Int?,
    val user_schedules: List<Int>?,
    val location: String?

) {
    companion object {
        /**
         * A malformed string makes JSONObject throw; missing keys come back from optString as
         * empty strings, so email and location are never null here.
         */
        fun fromJson(jsonString: String): UserUpdatedInfo {
            val jsonObject = JSONObject(jsonString)
            return UserUpdatedInfo(
                email = jsonObject.optString("email"),
                age = jsonObject.optString("age"),
                gender = jsonObject.optString("gender"),
                height = jsonObject.optString("height"),
                height_inch =jsonObject.optString("height_inch"),
                weight = jsonObject.optString("weight"),
                weight_unit = jsonObject.optString("weight_unit"),
                height_unit = jsonObject.optString("height_unit"),
                activity_level_id = jsonObject.optString("activity_level_id"),
                day_per_week = jsonObject.optString("day_per_week").toIntOrNull(),
                user_schedules = (jsonObject.optJSONArray("user_schedules") ?: JSONArray()).let { array ->
                    List(array.length()) { index -> array.getInt(index) }
                },
                location = jsonObject.optString("location")


            )
        }
    }
}
