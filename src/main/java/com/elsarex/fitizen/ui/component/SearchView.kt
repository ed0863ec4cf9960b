/*
 * Renders a single-line search field that reports its query to onSearch in three ways: after
 * typing pauses for 500 ms, at once when the keyboard's search action fires, and with an empty
 * string when the clear icon is tapped. The text and the time of the last edit live in remembered
 * state, and each edit rewrites both. The changed timestamp restarts a delayed effect that decides
 * whether the pause was long enough. The keyboard and clear paths also hide the soft keyboard and
 * drop focus.
 */
package com.elsarex.fitizen.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale
import kotlinx.coroutines.delay

/**
 * The query text is not passed in from outside, so the field always starts empty and keeps its own
 * query across recompositions.
 */
@Composable
fun SearchView(placeHolder: String, onSearch: (String) -> Unit) {
    val searchText = remember { mutableStateOf("") }
    // Long.MAX_VALUE marks "no edit yet". On first composition the effect computes now minus
    // MAX_VALUE, which is negative, so no search runs before the user types.
    val inputSearchTime = remember { mutableLongStateOf(Long.MAX_VALUE) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Debounce: search only once typing has paused for 500 ms
    LaunchedEffect(inputSearchTime.longValue) {
        // Changing the key cancels this coroutine, so only the wait that started from the latest
        // keystroke can reach the check below.
        delay(500)
        val offset = System.currentTimeMillis() - inputSearchTime.longValue
        // For example, a keystroke at t=1000 restarts the wait, which wakes at about t=1500. That
        // gives an offset of 500 or more, so onSearch gets the current text.
        if (offset >= 500) {
            onSearch(searchText.value)
        }
    }

    OutlinedTextField(
        value = searchText.value,
        onValueChange = {
            searchText.value = it
            inputSearchTime.longValue = System.currentTimeMillis()
        },
        modifier = Modifier
            .padding(top = 24.dp, bottom = 8.dp)
            .fillMaxWidth(),
        readOnly = false,
        textStyle = TextStyle(
            color = colorResource(id = R.color.app_main_color),
            fontSize = (14 / fontScale).sp,
            fontWeight = FontWeight.W700,
            fontFamily = FontFamily(Font(R.font.inter_semi_bold))
        ),
        label = null,
        placeholder = {
            Text(
                text = placeHolder,
                style = TextStyle(
                    color = colorResource(R.color.light_gray_color),
                    fontSize = (12 / fontScale).sp,
                    fontFamily = FontFamily(Font(R.font.inter_medium))
                )
            )
        },
        leadingIcon = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null
            )
        },
        trailingIcon = {
            if (searchText.value.isNotBlank()) {
                // Shown only while the text has non-whitespace characters. Clipping before
                // clickable keeps the touch ripple circular, and the padding after it insets the
                // drawn icon within the 24 dp target.
                Icon(
                    painter = painterResource(id = R.drawable.ic_cancel),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                        .clickable {
                            // The timestamp is left unchanged here, so clearing does not restart
                            // the debounce; the empty query is sent directly below instead.
                            searchText.value = ""
                            keyboardController?.hide()
                            focusManager.clearFocus()
                            // Reads the state that was just set, so this always passes an empty
                            // string.
                            onSearch(searchText.value)
                        }
                        .padding(4.dp),
                    tint = colorResource(R.color.delete_account_button_text_color)
                )
            }
        },
        isError = false,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(onSearch = {
            onSearch(searchText.value)
            keyboardController?.hide()
            focusManager.clearFocus()
        }),
        singleLine = true,
        shape = RoundedCornerShape(16.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = colorResource(id = R.color.indigo),
            unfocusedBorderColor = colorResource(id = R.color.indigo)
        )
    )
}
