/*
 * Callback that stores each new search text in searchKey, so readers of that state see the new
 * value.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.runtime.MutableState

private class SearchKeyChangeHandler(private val searchKey: MutableState<String>) :
    Function1<String, Unit> {
    override fun invoke(key: String) {
        searchKey.value = key
    }
}
