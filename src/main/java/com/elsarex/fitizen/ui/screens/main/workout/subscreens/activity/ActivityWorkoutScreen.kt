/*
 * Builds the running and walking start screen: a map centered on the last activity or the current
 * position, the last activity's stats, a go button, and a goal screen that replaces everything
 * while showGoal is true. Control goes through the ActivityViewModel, not through callbacks. The
 * screen calls a load or start method, the ViewModel raises a state flag, and a LaunchedEffect
 * keyed on that flag does the navigation, toast or logout and then clears the flag. The map and
 * stats read lastActivity, which the first effect asks the ViewModel to load. A helper at the end
 * turns a drawable resource into a bitmap descriptor that a map can use.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.goal.GoalActivityScreen
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.elsarex.fitizen.utils.getFontScale
import com.elsarex.fitizen.utils.optString
import com.elsarex.fitizen.utils.ads.LoadAdsStatus
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

@Composable
fun RunningWorkoutScreen(navHostController: NavHostController, activity: Int, viewModel: ActivityViewModel) {
    // The settings and map properties are remembered once, so recomposition passes the GoogleMap
    // the same objects; maxZoomPreference caps zoom at 19, above the 17 used for the first camera
    // position.
    val uiSettings = remember { mutableStateOf(MapUiSettings(true)) }
    val properties = remember {
        mutableStateOf(
            MapProperties(
                mapType = MapType.NORMAL,
                maxZoomPreference = 19f
            )
        )
    }
    val centerPoint = remember { mutableStateOf<LatLng?>(null) }
    // currentLocation is read once per composition. When it is null, the fixed hanoiCoordinates
    // value is both the first camera target and the fallback used later when the ViewModel gives
    // no center point.
    val cl = currentLocation
    val hanoiCoordinates = cl ?: LatLng(21.0278, 105.8342)
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(hanoiCoordinates, 17f)
    }

    val showGoal = remember { mutableStateOf(false) }
    val shouldShowToast = viewModel.shouldShowToast
    val context = LocalContext.current
    // The cast expects the composition's context to be a MainActivity; the nullable type only
    // covers a null context, and the later service call is skipped in that case.
    val mainActivity = (LocalContext.current as MainActivity?)

    // Keyed on Unit, so it runs once while this screen stays composed. Opening and closing the
    // goal screen only flips showGoal inside the Scaffold, so it does not reload the last
    // activity.
    LaunchedEffect(Unit) {
        viewModel.getLastActivity(activity)
    }

    // Runs on first composition and again whenever lastActivity changes. It moves only the camera
    // target and keeps the user's current zoom. If getCenterPoint returns null, as it may before
    // any activity has loaded, the camera goes back to hanoiCoordinates.
    LaunchedEffect(viewModel.lastActivity.value) {
        centerPoint.value = viewModel.getCenterPoint()
        cameraPositionState.position = CameraPosition.fromLatLngZoom(centerPoint.value ?: hanoiCoordinates, cameraPositionState.position.zoom)
    }

    // Both the go button and the goal screen end here once the ViewModel reports a successful
    // start. The tracking service is started before navigation, and the ads event is posted
    // afterwards. The flag is reset last so that coming back to this screen does not start again;
    // the reset relaunches this effect, but the false check skips the body.
    LaunchedEffect(viewModel.startActivitySuccess.value) {
        if(viewModel.startActivitySuccess.value) {
            mainActivity?.startTrackingLocationService()
            navHostController.navigate(Screen.StartRunningWorkoutScreen.createRoute(activity))
            EventBus.getDefault().post(LoadAdsStatus(true))
            viewModel.startActivitySuccess.value = false
        }
    }

    // popUpTo(0) with inclusive removes every destination from the back stack, so Back from the
    // login screen cannot return here. The token is cleared after navigation is queued, and the
    // flag is reset so the logout runs only once.
    LaunchedEffect(viewModel.isNavigateNoLogin.value) {
        if(viewModel.isNavigateNoLogin.value) {
            navHostController.navigate(Screen.LoginScreen.route) {
                popUpTo(0) { inclusive = true }
            }
            SharedPreference.clearToken(context)
            viewModel.isNavigateNoLogin.value = false
        }
    }
    LaunchedEffect(shouldShowToast.value) {
        if (shouldShowToast.value) {
            // A null status code means there is nothing to report, so both fields are cleared and
            // no global toast is raised.
            val statusCode = viewModel._statusCode.value
            if (statusCode == null) {
                viewModel.shouldShowToast.value = false
                viewModel.toastMessage.value = ""
            } else {
                // Reset the global flag first so the toast is shown again
                appShouldShowToast.value = false
                // The short suspend lets the false value be seen before it turns true again.
                // Without it, a toast raised while the flag was already true would not look like a
                // change.
                delay(50)
                appShouldShowToast.value = true
                // Only 200 counts as success. For example, 200 gives appIsError false, while 201
                // or 404 both give true.
                appIsError = !(statusCode == 200)
                // A null message becomes an empty string. The local flag and message are then
                // cleared so the same toast is not sent again on the next recomposition.
                appMessage = viewModel.toastMessage.value ?: ""
                viewModel.shouldShowToast.value = false
                viewModel.toastMessage.value = ""
            }
        }
    }

    // The Scaffold's content padding is ignored, and the column sets its own 16dp side padding and
    // 52dp top padding.
    Scaffold(
        containerColor = colorResource(R.color.white)
    ) { _ ->
        if(!showGoal.value) {
            Column(
                modifier = Modifier
                    .padding(16.dp, 0.dp)
                    .padding(top = 52.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                // The title resource comes from the activity code. RUNNING gives running, WALKING
                // gives walking, and any other value also falls back to running.
                CommonWorkoutScreenHeaders(
                    navController = navHostController,
                    headerText = stringResource(
                        id = (if(activity == ActivityType.RUNNING.value)
                            R.string.running
                            else if (activity == ActivityType.WALKING.value)
                                R.string.walking
                            else
                                R.string.running)
                    ),
                    rightIconColor = colorResource(id = R.color.app_main_color),
                    rightIcon = R.drawable.goal,
                    onRightIconClick = {
                        showGoal.value = true
                    }
                ) {
                    // The trailing lambda is the header's back action. It navigates to the Workout
                    // route instead of popping the stack.
                    navHostController.navigate(Screen.Workout.route)
                }
                // The map box takes the space the column has left over after the header and the
                // fixed 206dp stats block, and it is clipped to rounded corners.
                Box(modifier = Modifier
                    .padding(top = 26.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(RoundedCornerShape(16.dp))
                ) {
                    GoogleMap(
                        modifier = Modifier.fillMaxSize(),
                        cameraPositionState = cameraPositionState,
                        properties = properties.value,
                        uiSettings = uiSettings.value
                    ) {
                        // Route drawing happens inside the map content scope, so it follows the
                        // same camera as the map.
                        RunningWorkoutRoutes(
                            viewModel = viewModel
                        )
                    }
                    // The go button is drawn over the map, at its bottom center. Padding is
                    // applied before the circle clip, so the touch area is the clipped circle
                    // inside the 90dp box.
                    Image(
                        painter = painterResource(R.drawable.ic_go_button),
                        contentDescription = "",
                        modifier = Modifier
                            .size(90.dp)
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 16.dp)
                            .clip(CircleShape)
                            .clickable {
                                onClickGo(viewModel, activity)
                            }
                    )
                }
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .height(206.dp)
                ) {
                    Spacer(modifier = Modifier.size(40.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                    ) {
                        Column(modifier = Modifier
                            .fillMaxHeight()
                        ) {
                            // Only RUNNING picks the running icon; every other activity code,
                            // WALKING included, shows the walking icon.
                            Image(
                                painter = painterResource(
                                    id = if(activity == ActivityType.RUNNING.value)
                                        R.drawable.ic_running
                                    else
                                        R.drawable.ic_walking
                                ),
                                contentDescription = "",
                                modifier = Modifier.size(44.dp)
                            )
                        }
                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .padding(start = 14.dp), verticalArrangement = Arrangement.Center
                        ) {
                            // Like the icon, only RUNNING gives the last-run label and every other
                            // code gives the last-walk label. The text is uppercased after the
                            // resource is read.
                            Text(
                                text = stringResource(
                                    id = if(activity == ActivityType.RUNNING.value)
                                        R.string.last_run
                                    else
                                        R.string.last_walk
                                ).uppercase(),
                                color = colorResource(R.color.black),
                                style = TextStyle(
                                    fontSize = (16f / getFontScale()).sp,
                                    fontFamily = FontFamily(
                                        Font(R.font.inter_semi_bold)
                                    ),
                                    textAlign = TextAlign.Center,
                                    lineHeight = (24f / getFontScale()).sp,
                                ),
                                modifier = Modifier.padding(bottom = 4.dp)
                            )
                            // With no last activity loaded, the safe call hands null to optString,
                            // and whatever optString returns for null is shown here.
                            Text(
                                text = viewModel.lastActivity.value?.dateStart.optString(),
                                color = colorResource(R.color.black),
                                style = TextStyle(
                                    fontSize = (12f / getFontScale()).sp,
                                    fontFamily = FontFamily(
                                        Font(R.font.inter_regular)
                                    ),
                                    textAlign = TextAlign.Center,
                                    lineHeight = (18f / getFontScale()).sp,
                                )
                            )
                        }
                        Spacer(modifier = Modifier.size(18.dp))
                    }
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 18.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.total_distance) + ":",
                            color = colorResource(R.color.black),
                            style = TextStyle(
                                fontSize = (14f / getFontScale()).sp,
                                fontFamily = FontFamily(
                                    Font(R.font.inter_semi_bold)
                                ),
                                lineHeight = (20f / getFontScale()).sp
                            ),
                            modifier = Modifier.padding(end = 12.dp)
                        )
                        // The distance is shown exactly as optString returns it, with no unit or
                        // formatting added here.
                        Text(
                            text = viewModel.lastActivity.value?.actualDistance.optString(),
                            color = colorResource(R.color.black),
                            style = TextStyle(
                                fontSize = (14f / getFontScale()).sp,
                                fontFamily = FontFamily(
                                    Font(R.font.inter_regular)
                                ),
                                lineHeight = (20f / getFontScale()).sp
                            )
                        )
                    }
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.total_time) + ":",
                            color = colorResource(R.color.black),
                            style = TextStyle(
                                fontSize = (14f / getFontScale()).sp,
                                fontFamily = FontFamily(
                                    Font(R.font.inter_semi_bold)
                                ),
                                lineHeight = (20f / getFontScale()).sp
                            ),
                            modifier = Modifier.padding(end = 12.dp)
                        )
                        // The duration is shown as optString returns it, with no time formatting
                        // added here.
                        Text(
                            text = viewModel.lastActivity.value?.actualDuration.optString(),
                            color = colorResource(R.color.black),
                            style = TextStyle(
                                fontSize = (14f / getFontScale()).sp,
                                fontFamily = FontFamily(
                                    Font(R.font.inter_regular)
                                ),
                                lineHeight = (20f / getFontScale()).sp
                            )
                        )
                    }
                }
            }
        }
        else {
            // The goal path starts with the stored goals. Both this path and onClickGo end in the
            // success effect above, which does the navigation. startFromGoal is the only thing that
            // tells the two paths apart.
            GoalActivityScreen(
                activity = activity,
                onBack = RunningWorkoutCloseGoal(showGoal),
                onGo = RunningWorkoutStartGoal(viewModel, context, activity)
            )
        }
    }
}

// Clearing startFromGoal marks this as a start from the map button, as opposed to the goal
// screen path.
fun onClickGo(viewModel: ActivityViewModel, activity: Int) {
    viewModel.startFromGoal = false
    // Null distance and duration start the activity with no target. Success is reported through
    // startActivitySuccess, which the effect in RunningWorkoutScreen acts on.
    viewModel.startActivity(activityType = activity, expectDistance = null, expectDuration = null)
}

/**
 * Draws a drawable resource into an ARGB_8888 bitmap of the drawable's intrinsic size and wraps it
 * with BitmapDescriptorFactory.fromBitmap, so vector or layered drawables can be used as map
 * icons. The double-bang assertion throws if getDrawable returns null. Bitmap.createBitmap needs a
 * positive width and height, so a drawable without an intrinsic size, which reports -1, makes it
 * throw. setBounds matches the canvas size, so a 48 by 32 drawable fills the whole 48 by 32
 * bitmap.
 */
fun bitmapDescriptorDrawable(context: Context, drawableId: Int): BitmapDescriptor {
    val drawable = ContextCompat.getDrawable(context, drawableId)
    val bitmap = drawable!!.intrinsicWidth.let {
        Bitmap.createBitmap(
            it,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
    }
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
