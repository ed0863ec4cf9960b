/*
 * Keeps the navigation controller it is given and, when invoked as a destination body, draws the
 * create-new-program screen with it.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.CreateNewProgramScreen

internal class CreateNewProgramScreenContent(
    private val navController: NavHostController
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        CreateNewProgramScreen(navController)
    }
}
