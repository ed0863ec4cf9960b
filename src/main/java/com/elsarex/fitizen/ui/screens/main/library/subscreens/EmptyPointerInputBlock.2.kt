/*
 * Pointer input block that returns at once without handling any events.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.emptyPointerInputBlock() {}
