/*
 * Renders one library workout as a square, clickable card with its thumbnail filling the card, an
 * optional upgrade tag at the top and a dark strip holding the name at the bottom. The caller
 * passes in the workout data, the user's current subscription level and the click handler, and the
 * card keeps no state of its own. Children of the outer Box are drawn in declaration order, so the
 * image is drawn first and the tag and name strip are painted over it.
 */
package com.elsarex.fitizen.ui.screens.main.library.screenComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.LibraryWorkoutData
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.NeedUpgradeTag
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString

@Composable
fun LibraryWorkoutItem(
    workout: LibraryWorkoutData,
    currentSub: Int,
    onClick: () -> Unit
) {
    // aspectRatio(1f) makes the height equal to whatever width the parent gives the card, and zero
    // elevation leaves the card flat with no shadow.
    Card(
        modifier = Modifier
            .aspectRatio(1f)
            .clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        elevation = 0.dp
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Coil loads thumbnailImg asynchronously and shows the bundled default workout image
            // if loading fails. FillBounds stretches the picture to the square instead of cropping
            // it.
            Image(
                painter = rememberAsyncImagePainter(
                    model = workout.thumbnailImg,
                    error = painterResource(id = R.drawable.img_default_library_workout)
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // Show the upgrade tag when the workout needs a higher plan than the current subscription
            workout.isPlan?.let {
                // A null isPlan shows no tag, and plan level 1 never does. For any other level the
                // tag appears only when currentSub is lower. For example, isPlan 3 with currentSub
                // 2 shows the tag, while currentSub 3 hides it.
                if (it != 1 && currentSub < it) {
                    Box(
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .fillMaxWidth()
                            .align(Alignment.TopCenter),
                        contentAlignment = Alignment.Center
                    ) {
                        NeedUpgradeTag(26.dp, 4.dp, 12.dp)
                    }
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                contentAlignment = Alignment.Center
            ) {
                // The strip is a sibling of the Text rather than its background. This keeps the
                // 0.9 alpha from fading the name, which is centred over the strip in the same Box.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp)
                        .alpha(0.9f)
                        .background(colorResource(R.color.black_text_400))

                )
                // The 14 sp size is divided by fontScale from utils before conversion. Long names
                // are cut to one line and end with an ellipsis.
                Text(
                    text = workout.name.optString(),
                    color = colorResource(R.color.white),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = TextStyle(
                        fontSize = (14 / fontScale).sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        textAlign = TextAlign.Start
                    ),
                    maxLines = 1,
                    overflow =
                    TextOverflow.Ellipsis
                )
            }

        }
    }
}
