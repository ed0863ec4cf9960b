package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Content of one lazy list item written as a class; a list calls it as item { Item(...)(this) }.
 */
interface LazyListItem {
    @Composable
    operator fun invoke(itemScope: LazyItemScope)
}

typealias LazyListItemContent = LazyListItem
