/*
 * Renders a full-screen workout summary from a program day held in caller-owned state. The screen
 * stacks a loading screen, a thumbnail image and a column of text and controls inside one Box. The
 * column holds a shared header, the workout name, the exercise count and total time, and a button
 * carrying the activity level title. The composition reads both MutableState values, so when the
 * caller changes them the screen recomposes. The thumbnail painter writes back to showLoadingImage
 * when the image loads.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import coil.compose.rememberAsyncImagePainter

import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.ProgramDayDetail
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString

/**
 * Implements the composable function type, so an instance can be passed wherever a composable
 * lambda is expected. The class keeps no state of its own beyond the three references it receives.
 */
class SummaryWorkoutContent(
    private val programDay: MutableState<ProgramDayDetail?>,
    private val showLoadingImage: MutableState<Boolean>,
    private val navController: NavHostController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        Box(
            modifier = Modifier.fillMaxSize()
        ) {

            // Box draws its children in order, so the thumbnail and column emitted after this are
            // stacked on top of the loading screen.
            if (showLoadingImage.value) {
                LoadingScreen()
            }

            // The image is only composed once programDay is non-null. thumbnailImg can still be
            // null, and a failed load falls back to the bundled drawable. Only onSuccess clears
            // showLoadingImage, so the flag stays true after a failed load.
            if (programDay.value != null) {
                Image(
                    painter = rememberAsyncImagePainter(
                        model = programDay.value?.thumbnailImg,
                        error = painterResource(R.drawable.img_cycling_background),
                        // Hide the loading overlay once the thumbnail has loaded
                        onSuccess = { showLoadingImage.value = false }
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.fillMaxSize()
                )
            }
            // The two padding calls add up: 52dp top and 20dp bottom, then 16dp on each side.
            Column(
                Modifier
                    .padding(top = 52.dp, bottom = 20.dp)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // optString receives a null receiver when either programDay or its name is null,
                // so the header always gets the result of that call rather than a nullable value.
                CommonWorkoutScreenHeaders(
                    navController = navController,
                    headerText = programDay.value?.name.optString(),
                    false,
                    leftIconColor = colorResource(R.color.white), rightIconColor = colorResource(R.color.white)
                )

                // weight(1f) gives this Box all the height left over by the header, the stats row
                // and the button. This pushes those last two to the bottom of the column.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // The size is divided by fontScale before converting to sp. For example, with
                    // a fontScale of 1.25, 20f becomes 16.sp and 30f becomes 24.sp. Long names are
                    // cut at two lines with an ellipsis.
                    Text(
                        text = programDay.value?.workoutName.optString(),
                        color = Color.White,
                        maxLines = 2,
                        fontSize = (20f / fontScale).sp,
                        lineHeight = (30f / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle(
                            textAlign = TextAlign.Start
                        ),
                        modifier = Modifier.padding(top = 80.dp)
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 10.dp)
                ) {
                    // Uses the same fontScale division as the title, so 12f and 14f shrink or grow
                    // together with it.
                    Text(
                        text = programDay.value?.totalExercise.optString(),
                        color = colorResource(R.color.white),
                        fontSize = (12f / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        lineHeight = (14f / fontScale).sp,
                        style = TextStyle(),
                        modifier = Modifier.padding(end = 6.dp)
                    )
                    // A 2dp filled circle acts as the separator, with 6dp of text padding on each
                    // side of it.
                    Box(
                        modifier = Modifier
                            .size(2.dp)
                            .background(
                                color = colorResource(R.color.white),
                                shape = CircleShape
                            )
                    )
                    Text(
                        text = programDay.value?.totalTime.optString(),
                        color = colorResource(R.color.white),
                        fontSize = (12f / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_regular)),
                        lineHeight = (14f / fontScale).sp,
                        style = TextStyle(),
                        modifier = Modifier.padding(start = 6.dp)
                    )
                }

                // The safe-call chain passes null when programDay or its activityLevel is missing.
                // Unlike the texts above, this value does not go through optString.
                CustomButton(
                    text = programDay.value?.activityLevel?.title
                )


            }
        }


    }


}
