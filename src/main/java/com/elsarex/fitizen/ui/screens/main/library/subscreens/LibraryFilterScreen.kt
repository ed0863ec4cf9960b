/*
 * Shows the library filter screen. Body groups appear as toggleable chips, and each tap edits the
 * shared view model's filter list directly. On entry, the current filter list is saved as a
 * snapshot, and body groups are loaded only if the list is empty. Each chip reads its selection
 * from the filter list and calls setFilterData to flip it. Back puts the snapshot back, while
 * Apply keeps the edited list and calls onBack, then onClickApply. The header, chip and button
 * composables hold no state; they only render their arguments and pass clicks on.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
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
import androidx.hilt.navigation.compose.hiltViewModel
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.utils.getFontScale
import com.elsarex.fitizen.utils.optString

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LibraryFilterScreen(
    model: LibraryViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onClickApply : () -> Unit
) {

    // Remember the filters in effect on entry so that going back can restore them
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs when the screen enters composition, not on each recomposition,
        // so this records the entry value once per visit; chip taps change filterList right away,
        // and this value is the only way back to the entry state.
        model.oldFilterList.value = model.filterList.value
        // Fetching only when the list is empty avoids a reload on each visit; if a fetch leaves
        // the list empty, it runs again on the next entry.
        if (model.bodyGroupList.value.isEmpty()) model.getFilterData()
    }

    Scaffold(
        containerColor = colorResource(id = R.color.white),
    ) { _ ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // Back throws away this visit's edits by putting the snapshot back before navigating
            // away.
            LibraryFilterScreenHeaders(onBack = {
                model.filterList.value = model.oldFilterList.value
                onBack()
            })
            Spacer(modifier = Modifier.height(28.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                model.bodyGroupList.value.forEach { item ->
                    val isSelected = model.filterList.value.any { it.id == item.id }
                    FilterItem(
                        text = item.bodyGroupName.optString(), isSelected = isSelected
                    ) {
                        // A group with a null id still shows, but tapping it does nothing. The
                        // toggle sends the opposite of the state read at this composition, so a
                        // selected chip sends false.
                        item.id?.let { it1 -> model.setFilterData(it1, !isSelected) }
                    }
                }
            }
            // The weight takes up the leftover height, pushing the button row below the chips to
            // the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            Row(modifier = Modifier.fillMaxWidth()) {
                // Apply does not change filterList, because the edits already live in the model;
                // it leaves the screen and then calls onClickApply.
                LibraryFilterButton(
                    positiveButton = true,
                    text = stringResource(id = R.string.apply),
                    onClick = {
                        onBack.invoke()
                        onClickApply()
                    },
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.width(12.dp))
                // Clear keeps the user on this screen and does not touch the snapshot, so pressing
                // back after clearing still restores the filters in effect on entry.
                LibraryFilterButton(
                    positiveButton = false,
                    text = stringResource(id = R.string.clear_filter),
                    onClick = { model.clearFilterData() },
                    modifier = Modifier.weight(1f)
                )
            }
            Spacer(modifier = Modifier.height(96.dp))
        }
    }
}

@Composable
fun LibraryFilterScreenHeaders(
    onBack: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = 52.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = { onBack() },
            modifier = Modifier
                .padding(end = 4.dp)
                .size(36.dp)
                .alpha(0.8f),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back_arrow),
                contentDescription = stringResource(R.string.back)
            )
        }
        // Sizes are divided by getFontScale(), so a larger scale gives a smaller sp value; for
        // example, 18 / 1.5 gives 12sp. The line height is divided the same way, so it stays 1.5
        // times the font size.
        Text(
            text = stringResource(R.string.filters_by_body_groups),
            color = colorResource(R.color.black),
            fontSize = (18 / getFontScale()).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            style = TextStyle(lineHeight = (27 / getFontScale()).sp),
        )
    }
}

@Composable
fun FilterItem(
    text: String, isSelected: Boolean, enable: Boolean = true, onClick: () -> Unit
) {
    // Clipping comes before the background, so the fill is drawn with the same 8dp rounded corners
    // as the border. Padding comes after clickable, so the padded area is part of the touch
    // target. Text and fill colours swap between the selected and unselected states.
    Box(modifier = Modifier.clip(RoundedCornerShape(8.dp))
        .background(color = if (isSelected) colorResource(R.color.app_main_color) else colorResource(R.color.white))
        .border(
            width = 1.dp,
            color = colorResource(id = R.color.app_main_color),
            shape = RoundedCornerShape(8.dp)
        )
        .clickable(enabled = enable) { onClick() }
        .padding(vertical = 8.dp, horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = if (isSelected) colorResource(R.color.white) else colorResource(R.color.app_main_color),
            fontSize = (14 / getFontScale()).sp,
            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
            style = TextStyle(fontWeight = FontWeight.W600))
    }
}

@Composable
fun LibraryFilterButton(
    positiveButton : Boolean,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is added last with then, after the height, background, clip and click
    // handler set here. Both buttons pass weight(1f), so they split the row width evenly.
    Box(
        modifier = Modifier
            .height(40.dp)
            .background(
                color = if (positiveButton) colorResource(R.color.app_orange_color) else colorResource(
                    R.color.close_logout_button_color
                ),
                shape = RoundedCornerShape(48.dp)
            )
            .clip(CircleShape)
            .clickable(onClick = { onClick() })
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // The positive button uses semibold white text on orange; the other button uses regular
        // orange text on the close-logout colour.
        val fontFamily =
            if (positiveButton) FontFamily(Font(R.font.inter_semi_bold)) else FontFamily(Font(R.font.inter_regular))
        val color =
            if (positiveButton) colorResource(R.color.white) else colorResource(R.color.app_orange_color)
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = text,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = color, fontSize = (14 / getFontScale()).sp, fontFamily = fontFamily
            )
        )
    }
}
