/*
 * Fills the library row with one entry per library workout, and ItemContent draws each entry using
 * the shared selection state.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.LibraryWorkoutData
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.CreateNewProgramViewModel

internal class LazyRowContent(
    private val viewModel: CreateNewProgramViewModel,
    private val selectedValue:  MutableState<LibraryWorkoutData?>
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // This throws if the view model's library workouts are still null, because the value is
        // asserted non-null.
        val libraryWorkouts = viewModel.libraryWorkouts.value!!
        p1.items(
            count = libraryWorkouts.size,
            key = null,
            contentType = ContentTypeLookup(NullItemKey, libraryWorkouts),
            itemContent = { index -> ItemContent(libraryWorkouts, selectedValue)(this, index) }
        )
    }
}
