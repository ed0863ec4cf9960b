/*
 * Each call returns a new MutableState<String> starting empty, so callers never share one
 * instance.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SearchTextFactory : () -> MutableState<String> {
    override fun invoke() = mutableStateOf("")
}
