package com.elsarex.fitizen.ui.component

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.elsarex.fitizen.R

/**
 * Shows the exercise GIF at url with coil (a decoder for animated GIFs plays it, otherwise its
 * first frame shows). A GIF needs no start, so onPlay (or onPlayVideo) gets a no-op start function.
 */
@Composable
fun GifPlayer(
    modifier: Modifier = Modifier,
    context: Context,
    url: String,
    onPlayVideo: (play: () -> Unit) -> Unit = {},
    onPlay: (play: () -> Unit) -> Unit = onPlayVideo,
) {
    LaunchedEffect(url) { onPlay {} }
    AsyncImage(
        model = ImageRequest.Builder(context).data(url).build(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
        placeholder = painterResource(R.drawable.img_cycling_background),
        error = painterResource(R.drawable.img_cycling_background)
    )
}
