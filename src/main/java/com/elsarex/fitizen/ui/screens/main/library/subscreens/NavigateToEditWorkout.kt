/*
 * Click handler that keeps a controller and a workout id, and navigates to the edit-workout route
 * built from that id.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.navigation.NavHostController

import com.elsarex.fitizen.navigation.Screen

class NavigateToEditWorkout (
    private val navController: NavHostController,
    private val workoutId : Int
    ) : () -> Unit {
    override fun invoke() {
        navController.navigate(Screen.EditMyWorkoutScreen.createRoute(workoutId))
    }
}
