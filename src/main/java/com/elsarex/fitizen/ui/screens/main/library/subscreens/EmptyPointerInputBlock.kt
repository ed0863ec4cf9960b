/*
 * An empty pointer input block; it sets up no gesture handling.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.ui.input.pointer.PointerInputScope

internal val EmptyPointerInputBlock: suspend PointerInputScope.() -> Unit = {}
