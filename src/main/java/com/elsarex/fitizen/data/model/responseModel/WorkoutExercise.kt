package com.elsarex.fitizen.data.model.responseModel

/** Responses list exercises in the same shape the requests send. */
typealias WorkoutExercise = com.elsarex.fitizen.data.model.requestModel.WorkoutExercise
