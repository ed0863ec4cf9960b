/*
 * Shows the library's programs for one activity level as a paged list, with each item followed by
 * a thick divider. Pages come from the view model's getNextPagePrograms, and the screen reads them
 * back through its myPrograms state. A flag derived from the list scroll state keys a launched
 * effect, which asks for the first page while the list is empty and another page each time the end
 * is reached. Tapping an item opens the program preview screen for that program's id and name.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.ProgramScreenItems
import com.elsarex.fitizen.utils.isScrolledToEnd
import com.elsarex.fitizen.utils.optString

@Composable
fun LibraryProgramsScreen(
    navHostController: NavHostController,
    viewmodel: LibraryViewModel = hiltViewModel(),
    activityLevelId: Int?,
    searchText: MutableState<String>
) {
    /* --> navigation */
    fun handleNavigateProgramDetailScreen(context: NavHostController, programId: Int?, programName: String) {
        // A program with a null id is left on screen but does nothing when tapped.
        if (programId != null) {
            context.navigate(
                Screen.PreviewProgramDetailScreen.createRoute(
                    null,
                    programId,
                    programName
                )
            )
        }
    }
    /* --> states */
    val programs = viewmodel.myPrograms

    val scrollState = rememberLazyListState()
    // derivedStateOf turns each scroll offset change into one boolean, so the effect below
    // restarts only when the flag flips between true and false.
    val endOfListReached by remember { derivedStateOf { scrollState.isScrolledToEnd() } }

    /** Load the next page whenever the end of the list is reached **/
    LaunchedEffect(key1 = endOfListReached) {
        // Without an activity level, no page is requested.
        // Only the first load of an empty list or reaching the end requests a page.
        if (activityLevelId != null && (endOfListReached || programs.value.isEmpty()))
            // The search text is read when the effect runs; because the effect is keyed only on
            // endOfListReached, editing the search text alone does not start a request here.
            viewmodel.getNextPagePrograms(activityLevelId = activityLevelId, search = searchText.value)

    }


    /* --> UI */
    LazyColumn(
        state = scrollState,
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // Every item, the last one included, is followed by its own 8 dp divider.
        items(programs.value) {
            ProgramScreenItems(
                programData = it,
                modifier = Modifier.padding(top = 0.dp, bottom = 22.dp)
            ) {
                handleNavigateProgramDetailScreen(navHostController, it.id, it.name.optString())

            }
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.border_line_navigation),
                thickness = 8.dp
            )
        }
    }
}
