/*
 * Shows a PDF, selected by its resource id, in a vertically scrolling reader with zoom enabled,
 * using the bouquet library.
 */
package com.elsarex.fitizen.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.rizzi.bouquet.ResourceType
import com.rizzi.bouquet.VerticalPDFReader
import com.rizzi.bouquet.rememberVerticalPdfReaderState

@Composable
fun AppPdfView(fileRes: Int, modifier: Modifier = Modifier) {
    val sources = ResourceType.Asset(fileRes)
    // The reader state is remembered across recompositions, so scroll and zoom are not reset.
    VerticalPDFReader(
        state = rememberVerticalPdfReaderState(
            resource = sources,
            isZoomEnable = true
        ),
        modifier = modifier
    )
}
