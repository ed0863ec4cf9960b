/*
 * Lazy-list item that is 74 dp tall while the shared showDeleteState is true and zero height
 * otherwise. Because it reads the state inside invoke, the spacer recomposes when the flag flips.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class DeleteBarSpacer(
    private val showDeleteState: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope) {
    Spacer(Modifier.height(if (showDeleteState.value) 74.0.dp else 0.0.dp))
  }
}
