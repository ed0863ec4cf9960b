/*
 * Renders one lazy-list row as a FilterItem showing the string at the given index, with the same
 * two flags on every row and a click handler that does nothing. The index must lie within items,
 * or the lookup throws.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class FilterViewItemContent(
    private val items: List<String>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        FilterItem(
            items[index],
            true,
            false,
            FilterViewOnClick
        )
    }
}
