/*
 * Renders the edit-workout screen for the workout id carried in the back-stack entry's route
 * arguments.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout.EditMyWorkoutScreen

internal class EditMyWorkoutScreenContent(
    private val navController: NavHostController
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        val workoutId = backStackEntry.arguments?.getString("workoutId")?.toIntOrNull()
        // A missing or non-numeric id renders nothing and leaves the destination blank, while "42"
        // becomes 42 and shows that workout.
        if (workoutId != null) {
            EditMyWorkoutScreen(navController, workoutId = workoutId)
        }
    }
}
