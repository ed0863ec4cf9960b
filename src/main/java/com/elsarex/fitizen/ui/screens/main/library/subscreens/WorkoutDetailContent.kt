/*
 * Renders a full-screen workout detail view from the ProgramDayDetail held in programDay, placing
 * the thumbnail behind a padded column of header, workout name, exercise and time summary, and an
 * action row. The two MutableState values are shared with the caller: reading them here makes the
 * view recompose when they change, and the image loader writes false to showLoadingImage once the
 * thumbnail arrives. The action row is gated by comparing the day's isPlan value with currentSub.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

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
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.NeedUpgradeTag
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.summaryWorkout.CustomButton
import com.elsarex.fitizen.utils.getFontScale
import com.elsarex.fitizen.utils.optString

/**
 * Composable for defining a anonymous function showing the workout detail screen
 *
 * @property programDay A state variable holding workout details
 * @property workoutId Id of the workout
 */
internal class WorkoutDetailContent(
    private val programDay: MutableState<ProgramDayDetail?>,
    private val showLoadingImage: MutableState<Boolean>,
    private val isMyWorkout: Boolean,
    private val navController: NavHostController,
    private val currentSub: Int,
    private val workoutId: Int
) {

    /**
     * A composable function defines properties of the screen components based on the given
     * parameters
     */
    @Composable
    operator fun invoke() {
        // Later children of this Box draw above earlier ones, so the thumbnail covers anything
        // drawn before it and the text column sits on top of the thumbnail.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Shown while the flag is true; the only place in this class that clears it is the
            // image painter's onSuccess callback below.
            if (showLoadingImage.value) {
                LoadingScreen()
            }
            // The image is skipped while no detail has been loaded, so a null programDay shows
            // only the loading screen and an empty-text column.
            if (programDay.value != null) {
                // FillBounds stretches the thumbnail to the whole screen without keeping its
                // aspect ratio; if loading fails, the local cycling background drawable is painted
                // instead.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = programDay.value?.thumbnailImg,
                        error = painterResource(R.drawable.img_cycling_background),
                        // Hide the loading indicator once the thumbnail has loaded
                        onSuccess = { showLoadingImage.value = false }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
            // The 52 dp top padding leaves room above the header, and the horizontal 16 dp is
            // shared by every row below.
            Column(
                modifier = Modifier
                    .padding(top = 52.dp, bottom = 20.dp)
                    .padding(horizontal = 16.dp),
            ) {
                // The title is passed positionally and is an empty string for the user's own
                // workouts, so only library workouts show the program day name in the header.
                CommonWorkoutScreenHeaders(
                    navController = navController,
                    if (!isMyWorkout) programDay.value?.name.optString() else "",
                    isShowTrailingIcon = false,
                    leftIconColor = colorResource(id = R.color.white),
                    textColor = colorResource(id = R.color.white)
                )

                // weight(1f) makes this Box take all height left in the Column after the header
                // and the two rows, which pushes those rows to the bottom of the screen.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // Font sizes here are divided by getFontScale, so a scale of 2 turns 20 into
                    // 10 sp and offsets the user's font scaling; long names are cut after two
                    // lines with an ellipsis.
                    Text(
                        modifier = Modifier.padding(top = 80.dp),
                        text = programDay.value?.workoutName.optString(),
                        style = TextStyle(
                            fontSize = (20 / getFontScale()).sp,
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            textAlign = TextAlign.Start,
                            lineHeight = (30 / getFontScale()).sp
                        ),
                        color = Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }

                // Exercise count and total time sit side by side, separated by a small dot.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The count comes straight from totalExercise through optString with no unit
                    // or label added here.
                    Text(
                        modifier = Modifier.padding(end = 6.dp),
                        text = programDay.value?.totalExercise.optString(),
                        style = TextStyle(
                            fontSize = (12 / getFontScale()).sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            lineHeight = (14 / getFontScale()).sp,
                        ),
                        color = colorResource(id = R.color.white)
                    )
                    // A 2 dp white circle used purely as the separator between the two texts.
                    Box(
                        modifier = Modifier
                            .size(2.dp)
                            .background(
                                color = colorResource(id = R.color.white),
                                shape = CircleShape
                            )
                    )
                    // Same style as the count so both values line up on one baseline.
                    Text(
                        modifier = Modifier.padding(start = 6.dp),
                        text = programDay.value?.totalTime.optString(),
                        style = TextStyle(
                            fontSize = (12 / getFontScale()).sp,
                            fontFamily = FontFamily(Font(R.font.inter_regular)),
                            lineHeight = (14 / getFontScale()).sp
                        ),
                        color = colorResource(id = R.color.white)
                    )
                }

                // SpaceBetween pushes the activity button to the start and, when present, the edit
                // button to the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When isPlan is null, the let block is skipped and the row stays empty.
                    val plan = programDay.value?.isPlan
                    plan?.let {
                        // An isPlan of 1 always unlocks the buttons; otherwise currentSub must
                        // reach it, so isPlan 3 with currentSub 2 shows the upgrade tag while
                        // currentSub 3 shows the buttons.
                        if (it == 1 || currentSub >= it) {
                            // The activity level title and workout type may be null here, since
                            // both are read through safe calls.
                            CustomButton(
                                text = programDay.value?.activityLevel?.title,
                                isMyWorkout = isMyWorkout,
                                workoutType = programDay.value?.workoutType
                            )
                            // Editing is offered only for the user's own workouts.
                            if (isMyWorkout) {
                                EditButton {
                                    // The route is built from the workoutId constructor value, not
                                    // from a field of programDay.
                                    navController.navigate(Screen.EditMyWorkoutScreen.createRoute(workoutId))
                                }
                            }
                        } else {
                            // Shown in place of both buttons when the check above fails.
                            NeedUpgradeTag(30.dp, 6.dp, 12.dp)
                        }
                    }
                }
            }
        }
    }
}
