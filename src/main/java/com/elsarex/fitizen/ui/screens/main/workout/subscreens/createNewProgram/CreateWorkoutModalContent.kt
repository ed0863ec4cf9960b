/*
 * Supplies the content of the create-workout modal: the navigation controller, the sheet's open
 * flag and a callback that adds the finished workout to the program day picked by the shared edit
 * index.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens.CreateNewWorkoutModal

class CreateWorkoutModalContent(
    private val navController: NavHostController,
    private val openCreateWorkoutSheetState: MutableState<Boolean>,
    private val viewModel: CreateNewProgramViewModel,
    private val programDayEditIndex: MutableIntState,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Building a fresh callback on each composition does no harm, because the callback reads
        // the edit index only when it is invoked.
        CreateNewWorkoutModal(
            navController,
            openCreateWorkoutSheetState,
            AddWorkoutToDayCallback(
                viewModel,
                programDayEditIndex
            )
        )
    }
}
