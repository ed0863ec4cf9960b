/*
 * Lists the three metric kinds that DetailsWorkoutResult can display.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult.screenComponents

enum class DetailsWorkoutResultType {
    DURATION, KCAL, DISTANCE
}
