/*
 * Shows the current date filter as a label with a down-arrow icon, and tapping it opens or closes
 * a dropdown of five fixed time ranges. The caller owns the DateFilterType state. SelectTimeMenu
 * writes that state when a row is picked, choosing the enum entry whose value equals the row's
 * position. The label text and the open or closed flag are local remembered state.
 * SelectTimeMenuItem draws one row, colors it by whether it is selected, and reports taps through
 * its callback.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

@Composable
fun SelectTimeMenu(
    dateFilterType: MutableState<DateFilterType?>
) {

    // The order of this list is the mapping to filter values: position 0 is today and position 4
    // is the last 30 days.
    val items = listOf(
        stringResource(id = R.string.today),
        stringResource(id = R.string.yesterday),
        stringResource(id = R.string.this_week),
        stringResource(id = R.string.last_week),
        stringResource(id = R.string.last_30_days)
    )

    val isMenuExpanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The label comes from the filter's value used as an index, and a null filter falls back to
    // index 0. Because remember has no key, this runs only on first composition, and afterwards
    // the label changes only through a menu pick.
    val selectedItem =
        remember { mutableStateOf(items[dateFilterType.value?.value ?: 0]) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Passing a null indication lets the row take taps without showing a ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                // Toggling means a second tap on the label closes an open menu.
                isMenuExpanded.value = !isMenuExpanded.value
            }
        ) {
            // The font size is divided by getFontScale(), so a scale of 2 turns 16 into 8.sp.
            Text(
                text = selectedItem.value,
                color = colorResource(id = R.color.app_main_color),
                style = TextStyle(
                    fontSize = (16 / getFontScale()).sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(
                        Font(R.font.inter_semi_bold)
                    ),
                    textAlign = TextAlign.Start
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_down_round),
                contentDescription = null,
                tint = colorResource(id = R.color.app_main_color)
            )
        }

        // The menu shows while isMenuExpanded is true. A tap outside it, or a back press, clears
        // the flag through onDismissRequest.
        DropdownMenu(
            expanded = isMenuExpanded.value,
            onDismissRequest = {
                isMenuExpanded.value = false
            },

            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
        ) {
            // Rows are marked selected by comparing text, so two ranges with the same localized
            // string would both be highlighted.
            items.forEachIndexed { index, item ->
                SelectTimeMenuItem(selectedItem.value == item, item,  {
                    // The menu position doubles as the filter type's value
                    dateFilterType.value = DateFilterType.values().find { it.value == index }
                    selectedItem.value = item
                    // The menu closes only after both the filter and the label have been updated.
                    isMenuExpanded.value = false
                })
                // Dividers go only between rows, so five rows get four dividers.
                if (index < items.size - 1) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp),
                        color = colorResource(id = R.color.calendar_background_color),
                        thickness = 1.dp
                    )
                }
            }
        }
    }

}

@Composable
fun SelectTimeMenuItem(
    isSelected: Boolean,
    item: String,
    onSelect: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters here. The click area includes the outer 8dp vertical padding, but the
    // background starts inside it, so that strip stays uncolored. The 12dp horizontal padding
    // comes after the background, so it lies inside the colored area.
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .clickable(interactionSource = interactionSource, indication = null) {
                onSelect()
            }
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .background(
                color = colorResource(
                    id = if (isSelected) R.color.selected_background else R.color.white
                )
            )
            .padding(horizontal = 12.dp)
    ){
        // The dot is 4dp wide with 8dp padding on each side, so it takes 20dp of the row.
        Box(
            modifier = Modifier
                .padding(8.dp)
                .size(4.dp)
                .clip(CircleShape)
                .background(
                    color = colorResource(if (isSelected) R.color.app_main_color else R.color.light_gray_color)
                )
        )
        Text(
            text = item,
            color = colorResource(id = if (isSelected) R.color.app_main_color else R.color.light_gray_color),
            style = TextStyle(
                fontSize = (14 / getFontScale()).sp,
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(
                    Font(R.font.inter_semi_bold)
                ),
                textAlign = TextAlign.Start
            )
        )
    }
}
