/*
 * Keeps the navigation controller it is given and, when invoked as a destination body, draws the
 * create-new-workout screen with it.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.CreateNewWorkoutScreen

internal class CreateNewWorkoutScreenContent(
    private val navController: NavHostController
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        CreateNewWorkoutScreen(navController)
    }
}
