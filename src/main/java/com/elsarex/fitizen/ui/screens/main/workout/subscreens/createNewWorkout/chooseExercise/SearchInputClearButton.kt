/*
 * Shows a cancel icon beside the search field only while the query has non-blank text. Tapping it
 * runs SearchInputClearAction, which empties the shared MutableState, hides the keyboard, clears
 * focus and reruns onSearch with the empty query. Because this button reads that state, clearing
 * it recomposes the button and removes the icon.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewWorkout.chooseExercise

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.elsarex.fitizen.R

internal class SearchInputClearButton(
    private val searchText: MutableState<String>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val onSearch: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Whitespace-only text, such as three spaces, counts as blank and gets no button.
        if (searchText.value.isNotBlank()) {
            // Clip comes before clickable so the ripple stays circular. Padding comes after it so
            // the whole 24 dp stays tappable while the icon fills the inner 16 dp.
            Icon(
                painter = painterResource(id = R.drawable.ic_cancel),
                contentDescription = null,
                tint = colorResource(id = R.color.delete_account_button_text_color),
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .clickable(
                        onClick = SearchInputClearAction(
                            keyboardController,
                            focusManager,
                            onSearch,
                            searchText
                        )
                    )
                    .padding(4.dp)
            )
        }
    }
}
