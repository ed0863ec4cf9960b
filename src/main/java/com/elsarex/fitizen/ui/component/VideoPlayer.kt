package com.elsarex.fitizen.ui.component

import android.net.Uri
import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Plays an uploaded exercise video from url in a VideoView, looping. It does not start by itself:
 * it hands a start function to onPlay (or onPlayVideo), which the screen calls when the exercise
 * begins. Until then the first frame, or black, is shown.
 */
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    url: String,
    onPlayVideo: (play: () -> Unit) -> Unit = {},
    onPlay: (play: () -> Unit) -> Unit = onPlayVideo,
) {
    val videoView = remember { mutableStateOf<VideoView?>(null) }
    LaunchedEffect(url) { onPlay { videoView.value?.start() } }
    Box(modifier = modifier.background(Color.Black)) {
        AndroidView(
            factory = { context ->
                VideoView(context).apply {
                    setOnPreparedListener { player ->
                        player.isLooping = true
                        seekTo(1)
                    }
                    videoView.value = this
                }
            },
            update = { view ->
                if (view.tag != url) {
                    view.tag = url
                    view.setVideoURI(Uri.parse(url))
                }
            },
            onRelease = { it.stopPlayback() },
            modifier = Modifier.fillMaxSize()
        )
    }
}
