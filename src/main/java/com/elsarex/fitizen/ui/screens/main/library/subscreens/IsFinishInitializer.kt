/*
 * Creates a Boolean state starting false, saved with rememberSaveable; IndoorDistanceHandler reads
 * it to choose the finish path.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
internal fun IsFinishInitializer() = rememberSaveable { mutableStateOf(false) }
