/*
 * Compose building blocks for choosing a workout while creating a program: a tappable workout
 * card, a wide pill-shaped action button, and an image loader that both cards use. The caller owns
 * the selection and passes it in. ChooseWorkoutItem compares that selection with its own item to
 * decide how to draw, shows the thumbnail through ImageWorkout and reports taps through onClick
 * only. All text sizes and letter spacing are divided by fontScale.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.screenComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.LibraryWorkoutData
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString

/**
 * Selection is found by comparing ids with null-safe calls, so if both items are null, or both ids
 * are null, the comparison is true and the card draws as selected.
 */
@Composable
fun ChooseWorkoutItem(selectedValue: LibraryWorkoutData?, item: LibraryWorkoutData?, onClick: () -> Unit) {

    // Remembering the interaction source keeps one instance across recompositions, so ripple state
    // is not reset on every redraw.
    val interactionSource = remember {MutableInteractionSource()}
    val ripple = ripple(bounded = true)
    // The clip comes before clickable in the chain, so the bounded ripple stays inside the 8dp
    // rounded corners.
    Column(modifier = Modifier
        .width(160.dp)
        .height(168.dp)
        .clip(RoundedCornerShape(8.dp))
        .clickable(interactionSource = interactionSource, indication = ripple) { onClick.invoke() },
        verticalArrangement = Arrangement.spacedBy(12.dp)) {

        // The selected workout gets an orange border around its thumbnail
        if(selectedValue?.id == item?.id){
            // The bordered Box keeps the same 120dp height as the unselected image below, so
            // selecting a card does not shift its layout.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(
                    width = 4.dp,
                    color = colorResource(R.color.app_orange_color),
                    shape = RoundedCornerShape(8.dp)
                ), contentAlignment = Alignment.TopStart) {
                ImageWorkout(url = item?.thumbnailImg,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .fillMaxSize())
            }
        }else{
            // With no wrapping Box, the image takes the 120dp thumbnail size itself.
            ImageWorkout(url = item?.thumbnailImg,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxWidth()
                    .height(120.dp))
        }


        // The card is 168dp tall. After the 120dp thumbnail and 12dp spacing, 36dp is left for
        // this name, which is cut to two lines with an ellipsis.
        Text(
            text = item?.name.optString(),
            style = TextStyle(
                color = colorResource(R.color.black_text_400),
                fontWeight = FontWeight.W600,
                fontFamily = FontFamily(Font(R.font.inter_medium)),
                letterSpacing = (0.5 / fontScale).sp
            ),
            fontSize = (14 / fontScale).sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2,
        )


    }
}


/**
 * The caller's modifier goes on the full-width outer Box. The button inside is centred at 65% of
 * that width, and it uses the close/logout colour as its fill when isEnable is false.
 */
@Composable
fun ChooseButton(label: String, onClick: () -> Unit, modifier: Modifier, isEnable: Boolean = true) {

    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {

        Button(
            onClick = onClick,
            modifier = Modifier
                .shadow(
                    elevation = 5.dp,
                    shape = RoundedCornerShape(9999.dp),
                    spotColor = colorResource(R.color.app_orange_color)
                )
                .fillMaxWidth(0.65f)
                .height(50.dp),
            enabled = isEnable,
            shape = RoundedCornerShape(9999.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.app_orange_color),
                disabledContainerColor = colorResource(
                    id = R.color.close_logout_button_color
                )
            )
        ) {
            Text(
                label, style = TextStyle(
                    color = colorResource(R.color.white),
                    fontWeight = FontWeight.W600,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    letterSpacing = (0.5 / fontScale).sp,
                    lineHeight = (28 / fontScale).sp,
                ), fontSize = (18 / fontScale).sp
            )
        }
    }
}

@Composable
fun ImageWorkout(url: String?, modifier: Modifier){
    // The image is loaded asynchronously from the URL, and the bundled advanced-exercises drawable
    // is shown when loading fails. FillBounds stretches the image to the modifier's size without
    // keeping its aspect ratio.
    Image(painter = rememberAsyncImagePainter(model = url, error = painterResource(id = R.drawable.img_advanced_exercises)),
        contentDescription = "workout type", modifier = modifier, contentScale = ContentScale.FillBounds
    )
}
