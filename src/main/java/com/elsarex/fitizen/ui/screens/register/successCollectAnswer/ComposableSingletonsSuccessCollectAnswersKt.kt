/*
 * Holds one composable lambda that draws a full-screen confirmation view: a background image
 * stretched over the whole area, with a centered column on top holding an illustration, a heading
 * and a description. The lambda takes PaddingValues, which fits a content slot such as a
 * scaffold's. All images, strings, colors and fonts come from app resources. Each text size and
 * line height is divided by getFontScale(), so the rendered size depends on that value.
 */
package com.elsarex.fitizen.ui.screens.register.successCollectAnswer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.utils.getFontScale

internal object SuccessCollectAnswersContent {
    internal val lambda_1: @Composable (PaddingValues) -> Unit =
        @Composable { padding: PaddingValues ->
            Box(
                Modifier.fillMaxSize(),
                Alignment.TopStart
            ) {
                // Drawn first inside the Box, so it sits beneath the column. FillBounds stretches
                // it to the box's size without keeping its aspect ratio.
                Image(
                    painterResource(R.drawable.app_main_background),
                    null,
                    Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                )

                // Fills the whole box and centers its children both vertically and horizontally,
                // with 24dp side margins that keep the text off the screen edges.
                Column(
                    Modifier.fillMaxSize().padding(horizontal = 24.dp),
                    Arrangement.Center,
                    Alignment.CenterHorizontally
                ) {
                    // Fit scales the drawable to lie within the fixed 170dp square while keeping
                    // its proportions.
                    Image(
                        painterResource(R.drawable.img_successfull_collect_answer),
                        null,
                        Modifier.size(170.dp),
                        contentScale = ContentScale.Fit
                    )
                    // The size is 24 divided by getFontScale(). For example, a result of 1.5 gives
                    // 16sp text with a line height of about 21.3sp (32 / 1.5).
                    Text(
                        stringResource(R.string.Thank_you),
                        Modifier.padding(top = 36.dp),
                        colorResource(R.color.white),
                        style = TextStyle(
                            fontSize = (24f/getFontScale()).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            lineHeight = (32/getFontScale()).sp,
                        )
                    )
                    // Centered alignment matters here because the description can wrap over
                    // several lines. Its sizes are scaled the same way as the heading's.
                    Text(
                        stringResource(R.string.Thank_you_description),
                        Modifier.padding(top = 16.dp),
                        colorResource(R.color.white),
                        style = TextStyle(
                            fontSize = (16f/getFontScale()).sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            textAlign = TextAlign.Center,
                            lineHeight = (24f/getFontScale()).sp,
                        )
                    )
                }
            }
        }
}
