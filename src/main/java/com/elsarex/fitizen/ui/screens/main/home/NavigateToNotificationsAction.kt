/*
 * Click handler that navigates the given NavController to the notifications screen route.
 */
package com.elsarex.fitizen.ui.screens.main.home

import androidx.navigation.NavController

import com.elsarex.fitizen.navigation.Screen

private class NavigateToNotificationsAction(private val navController: NavController) : () -> Unit {

    override fun invoke() {
        navController.navigate(Screen.NotificationsScreen.route)
    }
}
