/*
 * Shows the library workouts as a horizontally scrolling row inside an outer lazy list item, with
 * entries spaced 12 dp apart.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.data.model.responseModel.LibraryWorkoutData
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.CreateNewProgramViewModel

internal class LibraryRowItem(
    private val libraryListState: LazyListState,
    private val viewModel: CreateNewProgramViewModel,
    private val selectedValue: MutableState<LibraryWorkoutData?>
) : LazyListItemContent {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        LazyRow(
            state = libraryListState,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = LazyRowContent(viewModel, selectedValue)
        )
    }
}
