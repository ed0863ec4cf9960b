/*
 * Shows the exercises tab as a white, vertically scrolling column with 12dp gaps: one
 * ExercisesItem per activity level, in list order, then the custom creator block at the bottom.
 * Tapping an item navigates to the exercise detail route for that level. The whole screen depends
 * on three lists, and null entries inside the workout and program lists are dropped before they
 * are passed on.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.excercises

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.ActivityLevelsList
import com.elsarex.fitizen.data.model.responseModel.MyWorkout
import com.elsarex.fitizen.data.model.responseModel.ProgramData
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CustomFitCreatorItem
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.ExercisesItem
import com.elsarex.fitizen.utils.optString

@Composable
fun ExercisesScreen(
    navController: NavHostController,
    activityLevels: List<ActivityLevelsList>?,
    myWorkouts: List<MyWorkout?>?,
    myPrograms: List<ProgramData?>?,
    showUpgradeDialogState: MutableState<Boolean>
) {
    // If any one list is null, nothing is emitted at all, including the creator section.
    if (activityLevels == null || myWorkouts == null || myPrograms == null) return
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.white))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy((12.dp)),
        horizontalAlignment = Alignment.Start
    ) {
        activityLevels.forEachIndexed { index, childItem ->
            ExercisesItem(index, childItem) {
                // The route is built at tap time from the clicked item's own id and title, so each
                // row opens its own detail.
                navController.navigate(
                    Screen.ExerciseDetailScreen.createRoute(
                        childItem.id,
                        childItem.title.optString()
                    )
                )
            }
        }
        // filterNotNull builds new lists on each recomposition, so changes CustomFitCreatorItem
        // makes to them don't reach the caller's lists.
        CustomFitCreatorItem(navController,myWorkouts.filterNotNull().toMutableList(),myPrograms.filterNotNull().toMutableList(),showUpgradeDialogState )
    }
}
