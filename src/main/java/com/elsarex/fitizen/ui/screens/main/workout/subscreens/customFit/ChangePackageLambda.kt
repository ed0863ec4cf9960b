/*
 * Navigates the given NavHostController to Screen.ChangePackageScreen's route each time this
 * no-argument function is invoked.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.navigation.NavHostController
import com.elsarex.fitizen.navigation.Screen

internal class ChangePackageLambda(
    private val navHostController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navHostController.navigate(Screen.ChangePackageScreen.route)
    }
}
