/*
 * Renders the reminder destination with a ProfileViewModel supplied at construction rather than
 * obtained inside the destination, so the screen works on the same view model instance as whoever
 * created this wrapper.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.profile.ProfileViewModel
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.reminder.ReminderScreen

internal class ReminderScreenContent(
    private val navController: NavHostController,
    private val profileViewModel: ProfileViewModel
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        ReminderScreen(navController, profileViewModel)
    }
}
