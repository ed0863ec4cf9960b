/*
 * Renders one page of the program-creation pager by matching the page number against the position
 * of a screen label in createProgramScreen, so the list order, not fixed numbers, decides which
 * step shows at each page. Each step gets a callback object built from the shared request state
 * and the other holders passed in. The workout step also gets the navigation controller, the
 * modal's open flag and the day edit index. All pages share the same MutableState and
 * MutableIntState holders, so an edit made on one page is seen on the others.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.elsarex.fitizen.data.model.requestModel.CreateProgramRequest
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens.AddNewProgramNameScreen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens.AddThumbnailProgramScreen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens.AddWorkoutScreen
import kotlinx.coroutines.CoroutineScope

class PagerPageContent(
    private val createProgramScreen: List<String>,
    private val navController: NavHostController,
    private val viewModel: CreateNewProgramViewModel,
    private val openCreateWorkoutSheetState: MutableState<Boolean>,
    private val programDayEditIndex: MutableIntState,
    private val createProgramRequest: MutableState<CreateProgramRequest>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val isCreateProgram: MutableState<Boolean>,
    private val context: Context,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // If a label is missing from the list, indexOf gives -1, which no page number matches, so
        // that step never shows. A page number that matches no label draws nothing, since there is
        // no else branch. For example, with the list in the order name, workout, thumbnail, page 1
        // shows AddWorkoutScreen.
        when (page) {
            // Each label must match its list entry exactly, including case and spaces.
            createProgramScreen.indexOf("Add New Program Name Screen") -> {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    AddNewProgramNameScreen(
                        ProgramNameConfirmed(
                            createProgramRequest,
                            scope,
                            pagerState,
                            createProgramScreen
                        )
                    )
                }
            }

            // Unlike the other two steps, this one is not wrapped in a padded Box, so it handles
            // its own size and padding.
            createProgramScreen.indexOf("Add Workout Screen") -> {
                AddWorkoutScreen(
                    navController,
                    viewModel,
                    openCreateWorkoutSheetState,
                    programDayEditIndex,
                    ProgramDaysConfirmed(
                        createProgramRequest,
                        viewModel,
                        scope,
                        pagerState,
                        createProgramScreen
                    )
                )
            }

            createProgramScreen.indexOf("Add Thumbnail Program Screen") -> {
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    AddThumbnailProgramScreen(
                        ThumbnailSelected(
                            createProgramRequest,
                            isCreateProgram,
                            viewModel,
                            context
                        )
                    )
                }
            }
        }
    }

}
