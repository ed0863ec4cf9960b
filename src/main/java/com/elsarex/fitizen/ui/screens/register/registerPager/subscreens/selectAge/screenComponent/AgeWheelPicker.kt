/*
 * Provides a snapping vertical wheel over a list of strings and a remembered holder for its
 * selection. rememberPickerState keeps one PickerState across recompositions. AgeWheelPicker reads
 * state.selectedItem once to pick its starting scroll position, then writes a new value each time
 * the first visible row changes. Blank rows are added before and after the data, so the selected
 * value lines up with a highlight image drawn behind the middle row.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.selectAge.screenComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

/**
 * Has no keys, so the same PickerState instance is returned on every recomposition at this call
 * site.
 */
@Composable
fun rememberPickerState() = remember { PickerState() }

/**
 * A snapping wheel of [data]; the row in the middle is the selection, written to [state].
 */
@Composable
fun AgeWheelPicker(
    modifier: Modifier = Modifier,
    data: List<String>,
    state: PickerState,
    visibleItemsCount: Int = 3,
    textModifier: Modifier = Modifier,
) {
    // Uses integer division: 3 visible rows gives 1 padding row on each side, and 5 gives 2.
    val visibleItemsMiddle = visibleItemsCount / 2
    // Empty rows before and after let the first and last values reach the middle.
    val rows = remember(data, visibleItemsMiddle) {
        // Example: data ["18", "19"] with a middle of 1 gives ["", "18", "19", ""].
        List(visibleItemsMiddle) { "" } + data + List(visibleItemsMiddle) { "" }
    }
    // With middle padding rows at the top, first visible index i puts data[i] in the middle slot,
    // so a data index can be used as the scroll index. A selection missing from data gives -1,
    // which is clamped to 0.
    val startIndex = data.indexOf(state.selectedItem).coerceAtLeast(0)
    // The initial index is used only when the list state is created; later changes to selectedItem
    // do not scroll the wheel.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = startIndex)
    val itemHeight = 44.dp

    LaunchedEffect(listState, data) {
        // snapshotFlow emits only when the index changes. getOrNull ignores any index past the end
        // of data, leaving the selection unchanged.
        snapshotFlow { listState.firstVisibleItemIndex }
            .collect { index -> data.getOrNull(index)?.let { state.selectedItem = it } }
    }

    // Center alignment places the one-row-high highlight image behind the middle row of the list.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.selected_age_background_svg),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().height(itemHeight),
            contentScale = ContentScale.FillBounds
        )
        // Example: 44dp times 3 gives 132dp, so exactly three rows fit. The snap fling makes each
        // fling stop with a row aligned.
        LazyColumn(
            state = listState,
            flingBehavior = rememberSnapFlingBehavior(lazyListState = listState),
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth().height(itemHeight * visibleItemsCount)
        ) {
            items(rows) { item ->
                Box(modifier = Modifier.height(itemHeight), contentAlignment = Alignment.Center) {
                    Text(
                        text = item,
                        modifier = textModifier,
                        color = Color.White,
                        style = TextStyle(
                            fontSize = (20 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                        )
                    )
                }
            }
        }
    }
}
