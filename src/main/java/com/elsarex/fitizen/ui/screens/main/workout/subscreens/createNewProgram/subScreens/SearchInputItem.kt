package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise.SearchInput

class SearchInputItem(private val interactionSource: MutableInteractionSource, private val searchKey: MutableState<String>, private val placeHolder: Int = R.string.choose_exercise) : LazyListItem {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The change handler is remembered per searchKey state, so recomposition keeps one
        // instance. The hint is choose_exercise unless the caller names another one
        // (search_for_workout in the choose-workout sheet).
        SearchInput(
            stringResource(id = placeHolder),
            interactionSource,
            remember(searchKey) { SearchKeyChangeHandler(searchKey) }
        )
    }

}
