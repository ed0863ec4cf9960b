/*
 * Shows one program's days in a paged, scrolling list: the first page loads when the screen enters
 * composition, and further pages are requested each time the list is scrolled to its end. Tapping
 * a day opens that workout's summary, opens an upgrade dialog when the user's stored subscription
 * level is below the program's plan, or shows a locked modal when the day is not unlocked. The
 * screen also reacts to two signals from the view model: one sends the user to login, and the
 * other relays toast state to app-wide toast globals. Two local booleans, flipped by taps and by
 * dismiss callbacks, decide which overlay is drawn above the list.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.programDetail

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.localization.Localization
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.components.LText
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.ProgramDetailItems
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.ProgramLockedModal
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.UpdateRequiredDialog
import com.elsarex.fitizen.ui.theme.txtW500S14
import com.elsarex.fitizen.utils.isScrolledToEnd
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("MutableCollectionMutableState")
@Composable
fun ProgramDetailScreen(
    navController: NavHostController,
    myProgram: Int?,
    programId: Int,
    title: String,
    canEdit: Boolean = false,
    model: ProgramDetailViewModel = hiltViewModel(),

    ) {
    // Both overlay flags are toggled rather than set, so the tap that opens an overlay and the
    // dismiss callback that closes it each flip the same value.
    var isProgramLocked by remember { mutableStateOf(false) }
    var isNeedUpdatePlan by remember { mutableStateOf(false) }

    val context = LocalContext.current
    val userCurrentSub = SharedPreference.getUserCurrentSub(context)
    // With no stored subscription the level defaults to 1, which is also the isPlan value that
    // never needs an upgrade. For example, with a level of 2 and isPlan 3, the check 3 != 1 && 2 <
    // 3 opens the upgrade dialog, while any program with isPlan 1 navigates straight to the
    // summary.
    val currentSub = userCurrentSub?.toInt() ?: 1
    val scrollState = rememberLazyListState()
    // Wrapping the check in derivedStateOf means readers recompose only when the boolean changes,
    // not on every scroll offset change.
    val endOfListReached by remember {
        derivedStateOf {
            scrollState.isScrolledToEnd()
        }
    }

    // The effect is keyed on the flag's value, and the flag is reset to false once it has been
    // handled. That way a later switch back to true restarts the effect and runs the redirect
    // again.
    LaunchedEffect(model.isNavigateNoLogin.value) {
        if (model.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
                // popUpTo(0) removes every destination from the back stack, so pressing back
                // cannot return to this screen after the redirect.
                popUpTo(0)
            }
            SharedPreference.clearToken(context)
            model.isNavigateNoLogin.value = false
        }
    }

    // This observer is added once while the screen is in composition and removed when it leaves. On a 401 the global toast flag goes
    // false, then true after 50 ms, so anything watching it sees a change even if a toast is
    // already showing. Any other status code only clears the pending toast and message without
    // showing anything.
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // The effect is keyed on lifecycleOwner and model, so a change to either removes the old
    // registration and registers again.
    DisposableEffect(lifecycleOwner, model) {
    // The emitted value is ignored, and the observer reads model._shouldShowToast and _statusCode
    // directly each time the LiveData notifies.
    val observer = Observer<Any?> {
        if (model._shouldShowToast.value == true) {
            scope.launch {
                when (model._statusCode.value) {
                    401 -> {
                        appShouldShowToast.value = false
                        delay(50)
                        appShouldShowToast.value = true
                        appIsError = true
                        // A null toast message is published as an empty string.
                        appMessage = model.toastMessage.value ?: ""
                        model._shouldShowToast.value = false // Reset the flag
                        model.toastMessage.value = "" // Reset the message
                    }

                    else -> {
                        model._shouldShowToast.value = false
                        model.toastMessage.value = ""
                    }
                }
            }
        }

    }
        model.shouldShowToast.observe(lifecycleOwner, observer)
        // removeObservers drops every observer this lifecycleOwner has on shouldShowToast, not
        // only the one added above.
        onDispose { model.shouldShowToast.removeObservers(lifecycleOwner) }
    }

    // This runs on first composition and again whenever endOfListReached flips in either
    // direction; a next-page request goes out only when the end is reached.
    LaunchedEffect(key1 = endOfListReached) {
        if (endOfListReached) {
            // Paging state is held in the view model, so only programId is passed here.
            model.getNextPageDetailProgram(programId)
        }
    }
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the first page loads once each time the screen enters composition;
        // recompositions do not reload it.
        model.getDetailProgram(programId, myProgram)
    }

    // The Scaffold's content padding is discarded, and the inner Column applies its own fixed 52dp
    // top inset instead.
    Scaffold(
        containerColor = colorResource(id = R.color.white),
    ) { _ ->
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 52.dp)

            ) {
                // The right-hand edit button is shown only when canEdit is true, and it opens the
                // workout-list editor for this programId.
                CommonWorkoutScreenHeaders(
                    navController,
                    title,
                    canEdit,
                    isShowRightText = canEdit,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    rightTextContent = {


                        TextButton(
                            onClick = {
                                navController.navigate(Screen.EditProgramWorkoutListScreen.createRoute(programId))
                            },
                            modifier = Modifier
                                .height(34.dp),
                            shape = RoundedCornerShape(100.dp),
                            border = BorderStroke(1.dp, colorResource(id = R.color.app_orange_color))
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(4.dp)
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.add_large),
                                    contentDescription = null,
                                    modifier = Modifier.size(8.dp),
                                    tint = colorResource(id = R.color.app_orange_color)
                                )
                                LText(
                                    content = Localization.common_edit_text(),
                                    style = txtW500S14().copy(color = colorResource(id = R.color.app_orange_color))
                                )

                            }
                        }

                    })

                // Passing scrollState here is what drives endOfListReached, and so the paging
                // effect.
                LazyColumn(
                    modifier = Modifier.padding(top = 20.dp),
                    state = scrollState
                ) {

                    // Until programDetail has loaded, each item gets isPlan 1. The items receive
                    // enabled = !canEdit, so in edit mode they get enabled set to false.
                    items(model.programDays.value) { data ->
                        ProgramDetailItems(
                            data,
                            currentSub, isPlan = model.programDetail.value?.isPlan ?: 1, {
                                if (data.isUnlock) {
                                    // When programDetail is still null, a tap on an unlocked day
                                    // does nothing.
                                    model.programDetail.value?.let { detail ->
                                        if (detail.isPlan != 1 && currentSub < detail.isPlan) {
                                            isNeedUpdatePlan = !isNeedUpdatePlan
                                        } else {
                                            // If the detail has no value at this point, the
                                            // summary route gets 0 as the program id.
                                            navController.navigate(
                                                Screen.SummaryWorkoutScreen.createRoute(
                                                    data.id,
                                                    myProgram,
                                                    model.programDetail.value?.id ?: 0
                                                )
                                            )
                                        }
                                    }

                                } else {
                                    isProgramLocked = !isProgramLocked
                                }
                            }, enabled = !canEdit,
                        )
                    }

                    item {

                    }


                }
            }

            // The overlays are declared after the Column inside the same Box, so they draw on top
            // of the list.
            if (isProgramLocked) {
                ProgramLockedModal(Modifier, { isProgramLocked = ! isProgramLocked })
            }
            if (isNeedUpdatePlan) {
                // The first callback only navigates to the package-change screen; the second flips
                // isNeedUpdatePlan back to false and closes the dialog.
                UpdateRequiredDialog({ navController.navigate(Screen.ChangePackageScreen.route) },
                    { isNeedUpdatePlan = ! isNeedUpdatePlan })
            }

        }

    }
}
