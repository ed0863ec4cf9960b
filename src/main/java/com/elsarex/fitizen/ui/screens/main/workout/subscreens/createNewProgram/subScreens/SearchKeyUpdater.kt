/*
 * A callback that stores each string it receives as the new search key.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.runtime.MutableState

private class SearchKeyUpdater(
    private val searchKey : MutableState<String>
) : (String) -> Unit {
    override fun invoke(str: String) {
        searchKey.value = str
    }
}
