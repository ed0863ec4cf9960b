/*
 * Wraps navigation to Screen.CreateNewProgramScreen's route as a no-argument function, so it can
 * be passed wherever a () -> Unit is expected.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.navigation.NavHostController
import com.elsarex.fitizen.navigation.Screen

internal class CreateNewProgramLambda(
    private val navHostController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        navHostController.navigate(Screen.CreateNewProgramScreen.route)
    }
}
