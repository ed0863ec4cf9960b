/*
 * Navigates to the route that Screen.MyWorkoutDetailScreen.createRoute builds from the workout id,
 * forwarding even a null id to createRoute.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.navigation.NavHostController
import com.elsarex.fitizen.navigation.Screen

internal class MyWorkoutDetailLambda(
    private val navHostController: NavHostController
) : Function1<Int?, Unit> {
    override fun invoke(workoutId: Int?) {
        navHostController.navigate(Screen.MyWorkoutDetailScreen.createRoute(workoutId))
    }
}
