// Part of the stand-in for WheelPickerCompose (not served here): one snapping wheel of texts, shared by
// WheelDatePicker and WheelTimePicker. The middle row is the selected one.
package com.commandiron.wheel_picker_compose.core

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

@Composable
internal fun WheelSelector(size: DpSize, rowCount: Int, selectorProperties: SelectorProperties, content: @Composable () -> Unit) {
    Box(modifier = Modifier.size(size), contentAlignment = Alignment.Center) {
        if (selectorProperties.enabled) {
            val band = Modifier.fillMaxWidth().height(size.height / rowCount)
                .background(selectorProperties.color, selectorProperties.shape)
            Box(selectorProperties.border?.let { band.border(it, selectorProperties.shape) } ?: band)
        }
        content()
    }
}

/** Shows [items]; scrolls to [selected] when it changes and reports the index that snaps to the middle. */
@Composable
internal fun WheelColumn(
    items: List<String>,
    selected: Int,
    width: Dp,
    height: Dp,
    rowCount: Int,
    textStyle: TextStyle,
    textColor: Color,
    onSnapped: (Int) -> Unit
) {
    val rowHeight = height / rowCount
    val rowPx = with(LocalDensity.current) { rowHeight.toPx() }
    val state = rememberLazyListState(selected)
    val report by rememberUpdatedState(onSnapped)
    val middle = (state.firstVisibleItemIndex + if (state.firstVisibleItemScrollOffset > rowPx / 2) 1 else 0)
        .coerceIn(0, items.lastIndex)
    LaunchedEffect(state.isScrollInProgress) {
        if (!state.isScrollInProgress) report(middle)
    }
    LaunchedEffect(selected, items.size) {
        if (selected != middle) state.animateScrollToItem(selected)
    }
    LazyColumn(
        modifier = Modifier.size(width, height),
        state = state,
        flingBehavior = rememberSnapFlingBehavior(state),
        contentPadding = PaddingValues(vertical = rowHeight * (rowCount / 2)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        itemsIndexed(items) { index, item ->
            Box(modifier = Modifier.height(rowHeight), contentAlignment = Alignment.Center) {
                Text(
                    text = item,
                    style = textStyle,
                    color = textColor,
                    modifier = Modifier.alpha(if (index == middle) 1f else 0.4f)
                )
            }
        }
    }
}
