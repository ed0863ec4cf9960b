/*
 * Click handler that navigates the given NavController to the history screen route.
 */
package com.elsarex.fitizen.ui.screens.main.home

import androidx.navigation.NavController

import com.elsarex.fitizen.navigation.Screen

private class NavigateToHistoryAction(private val navController: NavController) : () -> Unit {

    override fun invoke() {
        navController.navigate(Screen.HistoryScreen.route)
    }
}
