/*
 * Embeds a YouTube page in a 280 dp high WebView and hands the caller a function that starts the
 * video. The factory stores the view in the remembered webView state, and the start function reads
 * it from there. Calling the start function before the view exists therefore does nothing. The
 * update block loads a new embed page only when videoId changes, using the view tag to remember
 * the last one loaded.
 */
package com.elsarex.fitizen.ui.component

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows a YouTube video (videoId may be a full YouTube link) in a WebView with the embed page. The
 * start function handed to onPlay (or onPlayVideo) plays the page's video element.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun YouTubePlayer(
    videoId: String,
    onPlayVideo: (play: () -> Unit) -> Unit = {},
    onPlay: (play: () -> Unit) -> Unit = onPlayVideo,
) {
    val webView = remember { mutableStateOf<WebView?>(null) }
    // Re-runs for each new videoId, so the caller receives a start function again whenever the
    // video changes.
    LaunchedEffect(videoId) {
        onPlay { webView.value?.evaluateJavascript("document.querySelector('video')?.play()", null) }
    }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                // Lets the play call run from script without a user tap.
                settings.mediaPlaybackRequiresUserGesture = false
                webView.value = this
            }
        },
        update = { view ->
            if (view.tag != videoId) {
                view.tag = videoId
                // Takes the 11 word or dash characters after v=, youtu.be/, embed/ or shorts/.
                // Input with no such match, such as a bare id, is used as given.
                val id = Regex("(?:v=|youtu\\.be/|embed/|shorts/)([\\w-]{11})").find(videoId)?.groupValues?.get(1) ?: videoId
                view.loadUrl("https://www.youtube.com/embed/$id?playsinline=1")
            }
        },
        onRelease = { it.destroy() },
        modifier = Modifier
            .fillMaxWidth()
            .height(280.dp)
    )
}
