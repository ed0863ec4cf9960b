/*
 * Shows the workout activity picker: a prompt and two tappable cards, run and walk, that each
 * navigate to the same running-workout route with a different activity type value. While the
 * screen is composed, it starts a location tracking service on the host activity and stops it on
 * disposal. ActivitiesScreen lays out the cards and hands each card's picture, icon and label to
 * ActivityItem.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activities

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityType
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.elsarex.fitizen.utils.fontScale

import java.util.Locale

@Composable
fun ActivitiesScreen(navHostController: NavHostController) {
    // The safe cast yields null when the composition's context is not a MainActivity, such as in a
    // preview. Then activity is null, and the safe calls below skip both the start and the stop.
    val mainActivity = LocalContext.current as? MainActivity
    val activity = mainActivity?.activity

    // Location tracking runs only while this screen is in the composition.
    DisposableEffect(Unit) {
        activity?.startTrackingLocationService()

        onDispose {
            activity?.stopTrackingService()
        }
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white))
    ) {
        Text(
            text = stringResource(id = R.string.choose_activity_workout),
            modifier = Modifier.padding(bottom = 24.dp),
            color = colorResource(id = R.color.grey_text_button_color),
            style = TextStyle(
                fontSize = (14 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular))
            )
        )
        Row(
            Modifier.fillMaxWidth(),
        ) {
            // Both cards have a fixed 170dp width. The weighted Spacer between them takes the
            // leftover width, which pushes one card to each edge of the row.
            Card(
                Modifier
                    .width(170.dp)
                    .height(84.dp)
                    .clickable {
                        // The two cards differ only in the ActivityType value passed to
                        // createRoute, so running and walking share the running-workout screen.
                        navHostController.navigate(
                            Screen.RunningWorkoutScreen.createRoute(
                                ActivityType.RUNNING.value
                            )
                        )
                    },
                elevation = 0.dp
            ) {
                ActivityItem(
                    iconRes = R.drawable.ic_run_icon,
                    backgroundRes = R.drawable.bg_run,
                    titleRes = R.string.run
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Card(
                Modifier
                    .width(170.dp)
                    .height(84.dp)
                    .clickable {
                        navHostController.navigate(
                            Screen.RunningWorkoutScreen.createRoute(
                                ActivityType.WALKING.value
                            )
                        )
                    },
                elevation = 0.dp
            ) {
                ActivityItem(
                    iconRes = R.drawable.ic_walk_icon,
                    backgroundRes = R.drawable.bg_walk,
                    titleRes = R.string.walk
                )
            }
        }
    }
}

/**
 * Draws one activity card's content. The Box stacks its children in declaration order, so the
 * background image is drawn first and the Row of icon and label is drawn over it.
 */
@Composable
fun ActivityItem(@DrawableRes iconRes: Int, @DrawableRes backgroundRes: Int, @StringRes titleRes: Int) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches the background to exactly 168 by 84 dp, ignoring the image's own
        // aspect ratio.
        Image(
            painter = painterResource(id = backgroundRes),
            contentDescription = "",
            Modifier.size(width = 168.dp, height = 84.dp),
            contentScale = ContentScale.FillBounds
        )
        Row(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = "",
                Modifier.size(44.dp),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = stringResource(id = titleRes).uppercase(
                    Locale.ROOT
                ),
                modifier = Modifier.padding(start = 8.dp),
                color = colorResource(id = R.color.grey_text_button_color),
                style = TextStyle(
                    fontSize = (14 / fontScale).sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                )
            )
        }
    }
}
