package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Click handler for the clear button. It can be passed anywhere a () -> Unit is expected.
 */
internal class SearchInputClearAction(
    private val controller: SoftwareKeyboardController?,
    private val manager: FocusManager,
    private val onSearch: (String) -> Unit,
    private val searchText: MutableState<String>
) : () -> Unit {
    // Empties the query, hides the keyboard and reruns the search with the empty text
    override fun invoke() {
        searchText.value = ""
        // With no keyboard controller, only focus is cleared.
        controller?.hide()
        manager.clearFocus()
        // Reads the state after the reset, so onSearch always receives "".
        onSearch.invoke(searchText.value)
    }
}
