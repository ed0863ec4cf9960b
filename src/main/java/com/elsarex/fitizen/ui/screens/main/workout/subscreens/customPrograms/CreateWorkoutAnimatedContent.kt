package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens.CreateNewWorkoutModal

// Content shown inside AnimatedVisibility for the "create workout" sheet.
internal fun createWorkoutAnimatedContent(navController: NavHostController, openCreateWorkoutSheetState: MutableState<Boolean>, viewModel: CustomProgramDetailViewModel, programDayEditIndex: MutableIntState): @Composable AnimatedVisibilityScope.() -> Unit = {
    CreateNewWorkoutModal(navController, openCreateWorkoutSheetState, CreateWorkoutAddHandler(viewModel, programDayEditIndex))
}
