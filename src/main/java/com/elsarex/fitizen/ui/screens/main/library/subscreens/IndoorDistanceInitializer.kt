/*
 * Creates a Long state starting at 0 that survives recomposition and saved-state restoration
 * through rememberSaveable.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
internal fun IndoorDistanceInitializer() = rememberSaveable { mutableLongStateOf(0L) }
