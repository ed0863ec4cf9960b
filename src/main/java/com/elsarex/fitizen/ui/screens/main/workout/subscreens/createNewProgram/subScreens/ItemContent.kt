/*
 * Draws the library workout at a given index by handing ChooseWorkoutItem the current selection,
 * that workout and a click action that selects it.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.responseModel.LibraryWorkoutData
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.screenComponents.ChooseWorkoutItem

class ItemContent(
    private val items: List<LibraryWorkoutData>,
    private val selectedValue: MutableState<LibraryWorkoutData?>
    ) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // A new selection action is built on each call, and an index outside items makes the
        // lookup throw.
        ChooseWorkoutItem(selectedValue.value, item, SelectWorkoutAction(selectedValue, item))
    }
}
