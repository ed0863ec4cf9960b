/*
 * Wraps the "list_exercise" key inside an exercise response's "data" block.
 */
package com.elsarex.fitizen.data.model.responseModel

import com.google.gson.annotations.SerializedName

data class ExerciseResponseData(
    @SerializedName("list_exercise") val listExercises: ListExercise?
)
