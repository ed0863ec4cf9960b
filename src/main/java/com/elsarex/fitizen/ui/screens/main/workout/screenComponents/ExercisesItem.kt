/*
 * Renders one tappable card in a list of exercise levels, where the item's position picks both the
 * background image and how many energy icons are tinted orange. ExercisesItem gets the background
 * from getExercisesBackground, then lays a padded column over it holding the icons, the title and
 * an optional program count. ExerciseIcons receives the same position. Positions outside 0 to 2
 * get no background image and three white icons. Both helpers depend only on position, so
 * reordering the list changes how each card looks.
 */
package com.elsarex.fitizen.ui.screens.main.workout.screenComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.ActivityLevelsList
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString

/**
 * The whole 130 dp row is the click target, so a tap anywhere on the card calls clickable, which
 * is passed straight to the modifier.
 */
@Composable
fun ExercisesItem(position: Int, exerciseLevel: ActivityLevelsList, clickable: () -> Unit) {
    // This is null for positions other than 0 to 2, and then only the card's own surface shows
    // behind the text.
    val exercisesBackground = getExercisesBackground(position)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(130.dp)
            .clickable(onClick = clickable),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Card(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(8.dp),
            elevation = 0.dp
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

                // FillBounds stretches the image to the card's size without keeping its aspect
                // ratio, so it always covers the full 130 dp height.
                exercisesBackground?.let {
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, top = 32.dp, bottom = 14.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {


                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ExerciseIcons(position)
                    }

                    // The text size is 16 divided by fontScale, so a fontScale of 2 gives 8.sp.
                    // The same division keeps the line height in proportion.
                    Text(
                        text = exerciseLevel.title.optString(),
                        modifier = Modifier.padding(top = 12.dp),
                        color = Color.White,
                        style = TextStyle(
                            fontSize = (16 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            textAlign = TextAlign.Start,
                            lineHeight = (24 / fontScale).sp,
                        )
                    )

                    // The weighted spacer takes the column's remaining height and pushes the
                    // program count down to the 14 dp bottom padding.
                    Spacer(modifier = Modifier.weight(1f))
                    // When numberPrograms is null, no count text is drawn and the spacer still
                    // fills the space below the title.
                    exerciseLevel.numberPrograms?.let {
                        Text(
                            text = it,
                            color = colorResource(id = R.color.white),
                            style = TextStyle(
                                fontSize = (12 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_regular)),
                                lineHeight = (14 / fontScale).sp,
                            )
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ExerciseIcons(position: Int){

    // Each list holds three flags, one per icon. A 1 tints its icon orange and a 0 tints it white,
    // so position 1 gives two orange icons and then one white.
    val energies = when(position) {
        0 -> listOf(1, 0, 0)
        1 -> listOf(1, 1, 0)
        2 -> listOf(1, 1, 1)
        else -> listOf(0, 0, 0)
    }

    // The icons are emitted while mapping, into the caller's layout
    val energyIcons = energies.map {
        // Every icon uses the same drawable at 20 dp, and only the tint changes with the flag.
        Icon(painter = painterResource(id = R.drawable.icon_enable_energy), contentDescription = "", modifier = Modifier.size(20.dp), tint = colorResource(id = if (it == 1) R.color.app_orange_color else R.color.white))
    }

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        energyIcons.forEach { it }
    }

}

/**
 * Maps a list position to a background drawable id. Positions 0, 1 and 2 pick the beginner,
 * intermediate and advanced images, and any other value returns null.
 */
private fun getExercisesBackground(position: Int) : Int? {
    return when (position){
        0 -> R.drawable.img_beginner_exercises
        1 -> R.drawable.img_intermediate_exerccise
        2 -> R.drawable.img_advanced_exercises
        else -> null
    }
}
