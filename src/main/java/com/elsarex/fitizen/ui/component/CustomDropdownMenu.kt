/*
 * A pill-shaped selector that opens a menu of strings and reports the index of the chosen one. Two
 * remembered states drive it: expanded opens and closes the menu, and selected holds the shown
 * text. selected starts at contentText and is replaced by each chosen item. Tapping the pill opens
 * the menu; choosing an item or dismissing the menu closes it.
 */
package com.elsarex.fitizen.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

/**
 * A pill showing contentText (then the last chosen item); a tap opens the items, and choosing one
 * shows it and hands its list index to expandOnSelect.
 */
@Composable
fun CustomDropdownMenu(
    contentText: String,
    modifier: Modifier = Modifier,
    items: List<String>,
    expandOnSelect: (Int) -> Unit,
) {
    val expanded = remember { mutableStateOf(false) }
    // Keyed on contentText, so a new contentText from the caller resets the shown text and drops
    // an earlier choice. With the same contentText, a choice survives recomposition.
    val selected = remember(contentText) { mutableStateOf(contentText) }
    val style = TextStyle(
        color = colorResource(R.color.black),
        fontSize = (14 / fontScale).sp,
        fontFamily = FontFamily(Font(R.font.inter_medium)),
    )
    // The menu is declared inside the same Box, so it is positioned relative to the pill.
    Box(modifier = modifier.fillMaxWidth()) {
        Text(
            text = selected.value,
            style = style,
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.white_100), RoundedCornerShape(9999.dp))
                .clickable { expanded.value = true }
                .padding(horizontal = 16.dp, vertical = 10.dp)
        )
        DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            // The callback gets the item's position in items, so duplicate strings stay apart:
            // tapping the second of two equal entries reports 1. Its text and closed state are set
            // before the callback runs.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { Text(text = item, style = style) },
                    onClick = {
                        selected.value = item
                        expanded.value = false
                        expandOnSelect(index)
                    }
                )
            }
        }
    }
}
