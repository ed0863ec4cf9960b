/*
 * Holds lazy-list item bodies as top-level values, so each lambda is created once and shared. As
 * LazyItemScope extensions, they can only run inside a lazy list item.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customWorkouts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Lazy list item contents used by the custom workouts tab.
internal val lambda_1: @Composable LazyItemScope.() -> Unit = { com.elsarex.fitizen.ui.screens.main.workout.screenComponents.ReachedLimitView() }

/**
 * Adds a 12 dp vertical gap as its own item.
 */
internal val lambda_2: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(12.dp)) }

/**
 * Adds a taller 74 dp vertical gap.
 */
internal val lambda_3: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(74.dp)) }
