/*
 * Back action that pops the top destination off the controller's back stack and ignores the
 * Boolean result.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.navigation.NavHostController

internal class NavigateBackAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
