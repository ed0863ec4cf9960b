/*
 * Function object that pops the top destination off the held navigation back stack each time it
 * runs.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import androidx.navigation.NavHostController

class RunningWorkoutPopBack(private val navHostController: NavHostController): () -> Unit {
    override fun invoke() {
        navHostController.popBackStack()
    }
}
