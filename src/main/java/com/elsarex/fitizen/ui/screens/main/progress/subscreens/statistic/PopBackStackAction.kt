/*
 * Wraps a NavHostController as a () -> Unit callback that pops its back stack when invoked.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.statistic

import androidx.navigation.NavHostController

// Navigation
class PopBackStackAction(
    private val navHostController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navHostController.popBackStack()
    }
}
