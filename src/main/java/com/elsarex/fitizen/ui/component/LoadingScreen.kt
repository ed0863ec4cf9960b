package com.elsarex.fitizen.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource

import com.elsarex.fitizen.R

/**
 * Full-size overlay with a centred spinner. The empty pointerInput takes the taps, so the screen
 * behind it cannot be used while loading.
 */
@Composable
fun LoadingScreen(color: Color = Color.Black.copy(alpha = 0.3f)) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color)
            .pointerInput(Unit) {},
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = colorResource(R.color.app_orange_color))
    }
}
