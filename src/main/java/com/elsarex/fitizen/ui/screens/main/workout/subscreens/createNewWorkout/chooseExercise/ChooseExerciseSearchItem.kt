/*
 * Supplies the content of one lazy-list item: a SearchInput showing the localized "search for
 * exercise" placeholder. Each string SearchInput passes to onSearch is written into searchKey,
 * which the other chooseExercise helpers read when they call getFilterExercise.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.elsarex.fitizen.R

/**
 * Keying remember on searchKey keeps the same callback instance across recompositions until a
 * different state object is passed, so SearchInput gets a stable onSearch lambda.
 */
internal inline fun chooseExerciseSearchItem(
    interactionSource: MutableInteractionSource,
    searchKey: MutableState<String>
): @Composable (LazyItemScope.() -> Unit) =
    {
        val placeHolderText = stringResource(id = R.string.search_for_exercise)
        val onChangeCallback: (String) -> Unit = remember(searchKey) {
            { text: String -> searchKey.value = text }
        }
        SearchInput(
            placeHolder = placeHolderText,
            interactionSource = interactionSource,
            onSearch = onChangeCallback
        )
    }
