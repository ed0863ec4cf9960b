/*
 * Passes the profile screen the state and controllers it was constructed with: a
 * MutableState<Boolean> flag, two separate navigation controllers and a profile view model.
 */
package com.elsarex.fitizen.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.profile.ProfileScreen
import com.elsarex.fitizen.ui.screens.main.profile.ProfileViewModel

internal class ProfileContent(
    private val foreHideBottomBarState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val appNavController: NavHostController,
    private val profileViewModel: ProfileViewModel
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        ProfileScreen(
            foreHideBottomBarState,
            navController,
            appNavController,
            profileViewModel
        )
    }
}
