// Stand-in for com.rizzi.bouquet.VerticalPdfReaderState / rememberVerticalPdfReaderState (bouquet PDF reader,
// not served here). Holds the PDF's page texts once read and the list position.
package com.rizzi.bouquet

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

class VerticalPdfReaderState(val resource: ResourceType, val isZoomEnable: Boolean) {
    internal var pages by mutableStateOf<List<String>?>(null)
    internal val listState = LazyListState()
}

@Composable
fun rememberVerticalPdfReaderState(resource: ResourceType, isZoomEnable: Boolean) =
    remember(resource, isZoomEnable) { VerticalPdfReaderState(resource, isZoomEnable) }
