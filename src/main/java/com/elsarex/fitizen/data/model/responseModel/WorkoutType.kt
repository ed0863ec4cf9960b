/*
 * Plain data holder that pairs a workout type id with two integer fields.
 */
package com.elsarex.fitizen.data.model.responseModel

data class WorkoutType(
    val id: Int,
    val name: Int,
    val thumbnailImg: Int
)
