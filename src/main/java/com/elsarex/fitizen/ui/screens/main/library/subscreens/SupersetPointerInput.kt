package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.ui.input.pointer.PointerInputScope

// Handles no pointer events.
internal suspend fun PointerInputScope.supersetPointerInput() {
}
