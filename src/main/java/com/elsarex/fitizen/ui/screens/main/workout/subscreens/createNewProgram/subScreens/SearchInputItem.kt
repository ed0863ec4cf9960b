package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise.SearchInput

class SearchInputItem(private val interactionSource: MutableInteractionSource, private val searchKey: MutableState<String>) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The change handler is remembered per searchKey state, so recomposition keeps one
        // instance. The hint reuses the choose_exercise string.
        SearchInput(
            stringResource(id = R.string.choose_exercise),
            interactionSource,
            remember(searchKey) { SearchKeyChangeHandler(searchKey) }
        )
    }

}
