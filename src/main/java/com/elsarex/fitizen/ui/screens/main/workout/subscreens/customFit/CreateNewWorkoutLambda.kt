/*
 * Guards navigation to Screen.CreateNewWorkoutScreen's route: each invocation either raises the
 * upgrade dialog flag or navigates, based on the subscription state and the view model's workout
 * count.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customFit

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.elsarex.fitizen.navigation.Screen

internal class CreateNewWorkoutLambda(
    private val isUserSubs: MutableState<Boolean>,
    private val viewModel: CustomFitCreatorViewModel,
    private val showUpgradeDialog: MutableState<Boolean>,
    private val navHostController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        // Users without a subscription can keep at most 3 workouts
        if (!isUserSubs.value && viewModel.myWorkouts.value.size >= 3) {
            // For example, an unsubscribed user with 3 workouts gets the dialog flag set and no
            // navigation.
            showUpgradeDialog.value = true
        } else {
            // Subscribed users always reach this branch, whatever their workout count.
            navHostController.navigate(Screen.CreateNewWorkoutScreen.route)
        }
    }
}
