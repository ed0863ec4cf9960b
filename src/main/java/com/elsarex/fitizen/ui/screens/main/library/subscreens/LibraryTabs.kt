/*
 * Renders one Compose Tab per title string. All tabs share a MutableIntState holding the selected
 * index: each tab reads it to decide its selected flag and gets a click handler from
 * SelectTabAction built with that state and its own index.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color

class LibraryTabs(
    private val tabItems: List<String>,
    private val selectedTabIndex: MutableIntState,
    private val color: Long,
) {

    @Composable
    fun Content() {
        // Only the index is used here. Titles are read back through tabItems[index], and an empty
        // list renders no tabs.
        tabItems.forEachIndexed { index, _ ->
            Tab(
                selected = selectedTabIndex.intValue == index,
                onClick = remember(selectedTabIndex, index) { SelectTabAction(selectedTabIndex, index) },
                text = { TabTitleContent(tabItems[index], selectedTabIndex, index)() },
                // Only the first tab gets the extra drawing in the given color
                modifier = if (index == 0) {
                    // The Long is treated as packed ARGB through Color(Long). The drawer is
                    // rebuilt only when color changes.
                    Modifier.drawWithContent(remember(color) { RightEdgeLineDrawer(Color(color)) })
                } else {
                    Modifier
                }
            )
        }
    }

}
