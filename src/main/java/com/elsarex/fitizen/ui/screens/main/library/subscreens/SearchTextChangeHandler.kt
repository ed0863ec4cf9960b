/*
 * Text-change callback that stores each new search string in shared state, so composables that
 * read it recompose.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState

internal class SearchTextChangeHandler(
    private val searchText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        searchText.value = text
    }
}
