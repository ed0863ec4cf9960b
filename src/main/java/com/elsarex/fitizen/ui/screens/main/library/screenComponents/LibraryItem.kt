/*
 * Renders one clickable, rounded library card for an activity level. The card shows a background
 * picture, with a translucent bottom strip over it that holds the level title and a row of energy
 * icons. The list position alone decides the picture and the icon pattern. Positions 0 to 3 get a
 * picture, and only positions 0 to 2 get icons. Any other position gets neither, so only the strip
 * and title remain. Taps on the card are forwarded unchanged to the caller's callback.
 */
package com.elsarex.fitizen.ui.screens.main.library.screenComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.ActivityLevelsList
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString

@Composable
fun LibraryItem(
    position: Int,
    exerciseLevel: ActivityLevelsList,
    clickable:()->Unit
) {
    // A null result means no picture is drawn for this position.
    val libraryFavImg = getLibraryBackground(position)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(144.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                // The clip comes before clickable in the chain, so the click ripple is held inside
                // the 8dp rounded corners.
                clickable.invoke()
            }
    ) {
        Card(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(8.dp),
            elevation = 0.dp
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                libraryFavImg?.let {
                    Image(
                        painter = painterResource(id = it), contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
                // Box draws later children on top, so this strip lies over the picture and is
                // pinned to the bottom edge.
                Box(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)) {
                    // The translucent background is a sibling of the text row, not its parent, so
                    // the 0.9 alpha fades only this bar and not the title or icons.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(38.dp)
                            .alpha(0.9f)
                            .background(colorResource(id = R.color.light_gray_color))
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .height(38.dp)
                            .padding(horizontal = 16.dp)
                            .align(Alignment.BottomCenter),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The font size is 14 divided by fontScale, so a fontScale of 2 gives
                        // 7.sp.
                        Text(
                            text = exerciseLevel.title.optString(),
                            color = colorResource(id = R.color.app_main_color),
                            style = TextStyle(
                                fontWeight = FontWeight.W700,
                                fontSize = (14 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                                textAlign = TextAlign.Start
                            ),
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        // The icons appear after the title and the 12dp gap, because LibraryIcons
                        // emits them straight into this Row.
                        LibraryIcons(position)
                    }
                }
            }
        }
    }
}

@Composable
fun LibraryIcons(position: Int) {
    // 1 marks a highlighted energy icon, 0 a plain one
    val icons = when (position) {
        0 -> listOf(1, 0, 0)
        1 -> listOf(1, 1, 0)
        2 -> listOf(1, 1, 1)
        else -> null
    }
    // Each Icon is emitted while map runs, so it lands in the layout that called LibraryIcons. For
    // position 1, the flags [1, 1, 0] give two icons in the main colour, then one white icon.
    val iconViews = icons?.map { i ->
        Icon(
            painter = painterResource(id = R.drawable.icon_enable_energy),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            tint = colorResource(
                id = if (i == 1) {
                    R.color.app_main_color
                } else {
                    R.color.white
                }
            )
        )
    }
    if (iconViews != null) {
        Row {
            for (view in iconViews) {
            }
        }
    }
}

/**
 * Maps a list position to its card picture. Positions 0 to 3 map to the four drawables. Negative
 * positions and anything above 3 return null, which LibraryItem treats as "no image".
 */
private fun getLibraryBackground(position: Int): Int? {
    return when (position) {
        0 -> R.drawable.img_beginner_library
        1 -> R.drawable.img_intermediate_library
        2 -> R.drawable.img_advanced_library
        3 -> R.drawable.img_custom_fit_library
        else -> null
    }
}
