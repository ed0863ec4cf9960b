// Stand-in for com.rizzi.bouquet.VerticalPDFReader (bouquet PDF reader, not served here): reads each page's
// text with the served PDFBox (org.apache.pdfbox 2.0.32) and shows the pages as texts in a vertical list.
package com.rizzi.bouquet

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper

@Composable
fun VerticalPDFReader(state: VerticalPdfReaderState, modifier: Modifier) {
    val context = LocalContext.current
    // Only state.pages is set here; the library's reader also reports load progress and the page
    // count through its state.
    LaunchedEffect(state) {
        if (state.pages == null) state.pages = withContext(Dispatchers.IO) { readPages(context, state.resource) }
    }
    var scale by remember { mutableFloatStateOf(1f) }
    val zoom = rememberTransformableState { change, _, _ -> scale = (scale * change).coerceIn(1f, 3f) }
    LazyColumn(
        modifier = modifier
            .then(if (state.isZoomEnable) Modifier.transformable(zoom) else Modifier)
            .graphicsLayer(scaleX = scale, scaleY = scale),
        state = state.listState,
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each page is its extracted text alone, so pictures and layout are not shown, unlike the
        // library, which draws each page as an image.
        items(state.pages.orEmpty()) { page ->
            Text(
                text = page,
                color = Color.Black,
                modifier = Modifier.fillMaxWidth().background(Color.White).padding(16.dp)
            )
        }
    }
}

private fun readPages(context: Context, resource: ResourceType): List<String> = try {
    val input = when (resource) {
        is ResourceType.Asset -> context.resources.openRawResource(resource.assetId)
    }
    input.use { stream ->
        PDDocument.load(stream).use { document ->
            (1..document.numberOfPages).map { page ->
                PDFTextStripper().apply { startPage = page; endPage = page }.getText(document).trim()
            }
        }
    }
} catch (e: Exception) {
    Log.e("VerticalPDFReader", "cannot read the PDF", e)
    emptyList()
}
