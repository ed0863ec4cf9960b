package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise.SearchInput

/**
 * Search field for workouts; typed text is written into searchKey.
 */
private class SearchInputItem(
    private val interactionSource: MutableInteractionSource,
    private val searchKey: MutableState<String>
) {
    @Composable
    fun LazyItemScope.Content() {
        // Keyed on searchKey, so one SearchKeyUpdater instance is reused across recompositions.
        SearchInput(
            searchIcPlaceHolder = stringResource(id = R.string.search_for_workout),
            interactionSource = interactionSource,
            onValueChange = remember(searchKey) { SearchKeyUpdater(searchKey) }
        )
    }
}
