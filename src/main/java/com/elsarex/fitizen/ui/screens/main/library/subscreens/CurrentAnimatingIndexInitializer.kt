/*
 * Creates an Int state starting at 0 that rememberSaveable keeps across recomposition and
 * saved-state restoration.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
internal fun CurrentAnimatingIndexInitializer() = rememberSaveable { mutableIntStateOf(0) }
