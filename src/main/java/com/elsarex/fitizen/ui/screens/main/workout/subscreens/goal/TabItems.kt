/*
 * Emits one Material Tab per title, and the same shared index state drives each tab's selection,
 * click handler and label.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.goal

import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

class TabItems(private val tabItems: List<String>, private val selectedTabIndex: MutableIntState) {

    @Composable
    operator fun invoke() {
        tabItems.forEachIndexed { index, title ->
            Tab(
                selected = selectedTabIndex.intValue == index,
                onClick = remember(selectedTabIndex, index) { SelectTab(selectedTabIndex, index) },
                modifier = Modifier.zIndex(2f),
                text = {
                    TabLabel(title, selectedTabIndex, index)()
                }
            )
        }
    }
}
