/*
 * Draws a round profile picture with an optional caption strip across its bottom edge. A local URI
 * wins over a URL, and the bundled avatar drawable is shown when neither is given or loading
 * fails. The caption sits on an orange gradient clipped to the same circle.
 */
package com.elsarex.fitizen.ui.screens.main.home.screenComponent

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.fontScale

@Composable
fun CircularAvatar(
    imageUrl : String,
    imageUri : Uri? = null,
    imageSize: Dp = 48.dp,
    borderWidth: Dp = 1.dp,
    borderColor : Color,
    subtitle : String = "",
) {
    // The clip on the outer box cuts both the photo and the caption strip to the circle, and the
    // border is drawn on that same circular outline.
    Box(
        modifier = Modifier
            .size(imageSize)
            .clip(CircleShape)
            .border(borderWidth, borderColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The static placeholder is used only when the URL is empty and the URI is null. Otherwise
        // Coil loads the URI if present and the URL if not, so an empty URL with a non-null URI
        // still loads the URI.
        val painter = if (imageUrl.isEmpty() && imageUri == null)  painterResource(R.drawable.img_avatar) else rememberAsyncImagePainter(
            model = imageUri ?: imageUrl,
            error = painterResource(R.drawable.img_avatar)
        )
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(imageSize)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )

        // The strip is one 2.5th of the avatar size tall, so a 48dp avatar gets a 19.2dp band at
        // the bottom. Its gradient runs top to bottom from transparent to half to full orange.
        if(subtitle.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .width(imageSize)
                    .height(imageSize / 2.5f)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(colorResource(R.color.orange_gradient_color).copy(alpha = 0.0f),colorResource(R.color.orange_gradient_color).copy(alpha = 0.5f), colorResource(R.color.orange_gradient_color).copy( 1.0f))
                        )
                    )
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.Center
            ){
                // Each text size is divided by fontScale, so a fontScale of 1.5 turns the 12sp
                // size into 8sp.
                Text(subtitle,
                    style = TextStyle(color = colorResource(R.color.white),
                        fontSize = (12/ fontScale ).sp,
                        fontWeight = FontWeight(600),
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        letterSpacing = (0.4 /fontScale).sp,
                        lineHeight = (18/ fontScale).sp) )
            }

        }
    }
}
