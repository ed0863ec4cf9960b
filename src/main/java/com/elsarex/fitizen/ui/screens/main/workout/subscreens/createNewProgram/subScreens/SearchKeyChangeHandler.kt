/*
 * Change handler that writes each new search text straight into the shared searchKey state,
 * replacing the old value.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState

class SearchKeyChangeHandler(private val searchKey: MutableState<String>) : (String) -> Unit {
    override fun invoke(
        it: String
    ) {
        searchKey.value = it
    }

}
