/*
 * Draws the top of the workout results screen: a cropped background image, a white header with a
 * back icon laid over it, and a rounded white card that overlaps the image's lower edge. The
 * caller's navigation controller is passed on to the shared header. The workout name, start time
 * and activity level are shown in the card. Every text size and line height is divided by
 * fontScale, so the computed sp values get smaller as fontScale grows.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult.screenComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.CustomButton
import com.elsarex.fitizen.utils.fontScale

/**
 * Holds no state of its own: all it shows comes from the parameters, so recomposing with new
 * values redraws the card text and the button label.
 */
@Composable
fun WorkoutResultHeader(
    navHostController: NavHostController,
    workoutName: String,
    timeStart: String,
    activityLevel: String?
) {
    // The 350dp box sets the layout. The image fills its top 280dp and the 138dp card is pinned to
    // the bottom, so the card spans 212dp to 350dp and covers the last 68dp of the image. Children
    // are drawn in order, so the header and card appear above the image.
    Box(
        modifier = Modifier
            .height(350.dp)
            .fillMaxWidth()
    ) {
        // Background Image
        Image(
            painter = painterResource(id = R.drawable.img_cycling_background),
            contentDescription = null,
            modifier = Modifier
                .height(280.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.Crop
        )

        // Comes after the image so it is drawn on top of it. The two paddings place it 52dp from
        // the top and 10dp from the start, and the trailing icon is hidden.
        CommonWorkoutScreenHeaders(
            navController = navHostController,
            headerText = stringResource(R.string.workout_results),
            isShowTrailingIcon = false,
            textColor = colorResource(R.color.white),
            leftIconColor = colorResource(R.color.white),
            modifier = Modifier
                .padding(top = 52.dp)
                .padding(start = 10.dp)
        )

        // Card for header content
        Card(
            shape = RoundedCornerShape(16.dp),
            backgroundColor = colorResource(id = R.color.white),
            elevation = 8.dp,
            contentColor = colorResource(id = R.color.white),
            modifier = Modifier
                .fillMaxWidth()
                .height(138.dp)
                .padding(horizontal = 16.dp)
                .align(Alignment.BottomCenter)
        ) {
            // SpaceEvenly shares the card's spare height equally around the name, the time row and
            // the button, so the gaps shrink as the text gets taller.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                // Workout name
                Text(
                    text = workoutName,
                    color = colorResource(id = R.color.black),
                    style = TextStyle(
                        fontSize = (18 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        lineHeight = (28 / fontScale).sp
                    )
                )
                // Time and Date Row
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // timeStart is shown exactly as passed in, and the 6dp end padding leaves
                    // space after it in the row. With a fontScale of 1.5, the 12 and 18 bases
                    // become 8sp and 12sp.
                    Text(
                        text = timeStart,
                        modifier = Modifier.padding(end = 6.dp),
                        color = colorResource(id = R.color.black_text_400),
                        style = TextStyle(
                            fontSize = (12 / fontScale).sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            lineHeight = (18 / fontScale).sp
                        )
                    )
                }

                // Status Button
                CustomButton(text = activityLevel)
            }
        }
    }
}
