/*
 * Shows the library's workouts in a two-column grid from the view model's workout list, where
 * tapping a card opens that workout's detail screen. The grid's scroll state drives paging. A
 * derived end-of-list flag keys an effect that asks the view model for the next page, filtered by
 * the current search text. The user's subscription level is read from shared preferences and
 * passed to every card.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.ui.screens.main.library.screenComponents.LibraryWorkoutItem
import com.elsarex.fitizen.utils.isScrolledToEnd

@Composable
fun LibraryWorkoutScreen(
    navController: NavHostController,
    activityLevelId: Int?,
    searchText: MutableState<String>,
    viewModel: LibraryViewModel = hiltViewModel(),
) {
    val state = rememberLazyGridState()
    // derivedStateOf makes the flag change only when the end-of-grid result flips, not on every
    // scroll offset, so the effect below restarts only on those flips.
    val endOfListReached by remember {
        derivedStateOf {
            state.isScrolledToEnd()
        }
    }

    val context = LocalContext.current
    // This is read again on each recomposition, so a stored change shows on the next one.
    val userCurrentSub = SharedPreference.getUserCurrentSub(context)
    // When nothing is stored, the level falls back to 1.
    val currentSub = userCurrentSub?.toInt() ?: 1

    // Load the next page whenever the end of the grid is reached
    LaunchedEffect(key1 = endOfListReached) {
        // The effect also runs on first composition and when the flag flips back to false; no page
        // request is made then, as the first page comes with the library detail. With no
        // activityLevelId, no pages are requested.
        if (activityLevelId != null && endOfListReached) {
            // The search text is read at request time, so a page uses whatever the field holds
            // when the end is reached.
            viewModel.getNextPageWorkout(activityLevelId, searchText.value)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white)),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp),
            state = state,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {

            // A null list shows an empty grid.
            val models = viewModel.workouts.value ?: emptyList()
            items(models) { data ->
                if (data != null) {
                    LibraryWorkoutItem(data, currentSub) {
                        // The detail route is built from the tapped workout's id.
                        navController.navigate(Screen.LibraryWorkoutDetailScreen.createRoute(data.id))
                    }
                }
            }
        }
    }
}
