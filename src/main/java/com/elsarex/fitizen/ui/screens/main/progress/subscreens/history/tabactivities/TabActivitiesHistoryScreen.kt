/*
 * Shows the activity history tab as a paged list with a time filter, a date line, a record count
 * and one item per entry. Clicking an item reports its id and activity type through onOpenResult.
 * All data and flags live in the view model; the screen reads them and its effects call back into
 * it. Loading starts on entry, reruns when the filter changes, and asks for more pages when the
 * list is scrolled to its end. Toast and logout flags set by the model are turned into app-wide
 * toast state or a move to login, then reset so they can fire again.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabactivities

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.HistoryType
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.SelectTimeMenu
import com.elsarex.fitizen.ui.screens.main.progress.screenComponent.HistoryActivityItem
import com.elsarex.fitizen.ui.screens.main.progress.screenComponent.HistoryExerciseItem
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.isScrolledToEnd
import kotlinx.coroutines.delay

@Composable
fun TabActivitiesHistoryScreen(
    navController: NavHostController,
    model: TabActivitiesHistoryViewModel = hiltViewModel(),
    onOpenResult: (Int?, Int) -> Unit
) {
    // Passed to every history request, so this tab only asks for activity records.
    val type = HistoryType.ACTIVITY.value
    val dateFilterType = model.dateFilterType
    val state = rememberLazyListState()

    // derivedStateOf makes this value change only when isScrolledToEnd flips, not on every scroll
    // offset, so the effect keyed on it does not restart on each scroll.
    val endOfListReached by remember {
        derivedStateOf {
            state.isScrolledToEnd()
        }
    }

    val context = LocalContext.current

    val shouldShowToast = model.shouldShowToast


    // Loads once on first composition, with 0 as the timestamp when no filter is chosen.
    LaunchedEffect(Unit) {
        val timeStamp = dateFilterType.value?.value ?: 0
        model.getWorkoutHistory(timeStamp, type)
    }

    // Reruns whenever the selected filter changes; a null filter makes no request here.
    LaunchedEffect(dateFilterType.value) {
        dateFilterType.value?.let {
            val timeStamp = dateFilterType.value?.value ?: 0
            model.getWorkoutHistory(timeStamp, type)
        }
    }

    // Runs on entry and each time the end-of-list flag changes, in either direction; the next page
    // is asked for, with the current filter, only when the end is reached.
    LaunchedEffect(endOfListReached) {
        if (endOfListReached) {
            val timeStamp = dateFilterType.value?.value ?: 0
            model.getNextPageWorkoutHistory(timeStamp, type)
        }
    }

    LaunchedEffect(shouldShowToast.value) {
        if (!shouldShowToast.value) return@LaunchedEffect

        // A null status code means there is nothing to report, so the flags are cleared and
        // nothing is shown.
        val code = model._statusCode.value
        if (code == null) {
            model.shouldShowToast.value = false
            model.toastMessage.value = ""
            return@LaunchedEffect
        }

        // Setting the app flag false, waiting, then true makes a visible change even when it was
        // already true, so observers of its value show the new message.
        appShouldShowToast.value = false
        delay(50)
        appShouldShowToast.value = true
        // Any code other than 200 counts as an error; for example 401 sets appIsError to true, and
        // 200 sets it to false.
        appIsError = code != 200
        appMessage = model.toastMessage.value ?: ""

        // Resetting the model's flag and text lets a later message with the same value trigger
        // this effect again.
        model.shouldShowToast.value = false
        model.toastMessage.value = ""
    }

    LaunchedEffect(model.isNavigateNoLogin.value) {
        if (!model.isNavigateNoLogin.value) return@LaunchedEffect

        // Login becomes the only screen on the stack, and the saved token is cleared after the
        // navigate call.
        navController.navigate(Screen.LoginScreen.route) {
            popUpTo(0) // xoá toàn bộ backstack
        }
        SharedPreference.clearToken(context)

        // Reset so a later logout request can fire this effect again.
        model.isNavigateNoLogin.value = false
    }

    Column {
        Row(verticalAlignment = Alignment.Bottom) {
            Column {
                SelectTimeMenu(dateFilterType)

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = model.date.value,
                    color = colorResource(R.color.black_text_400),
                    style = TextStyle(
                        fontSize = (12 / fontScale).sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        textAlign = TextAlign.Start,
                    )
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            // The plural string is used only for more than one record, so 0 and 1 both take the
            // singular; with 3 entries, number_records is formatted with 3.
            Text(
                text = String.format(
                    stringResource(
                        if (model.history.value.size > 1)
                            R.string.number_records
                        else R.string.number_record
                    ),
                    model.history.value.size
                ),
                color = colorResource(R.color.black_text_400),
                style = TextStyle(
                    fontSize = (12 / fontScale).sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    textAlign = TextAlign.Start,
                )
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        LazyColumn(
            state = state,
        ){
            // A null entry, or an activityType other than 0, 1 or 2, draws no item, only the
            // spacer below.
            items(model.history.value) { data ->
                when(data?.activityType) {
                    // exercise
                    0 -> {
                        // The click callback's Int? argument is forwarded together with this
                        // entry's activityType.
                        HistoryExerciseItem(
                            data,
                            onClick = {
                                onOpenResult(it, data.activityType)
                            }
                        )
                    }
                    // activity
                    1,
                    2 -> {
                        HistoryActivityItem(
                            data,
                            onClick = {
                                onOpenResult(it, data.activityType)
                            }
                        )
                    }
                }

                // Added after every entry, including entries that draw nothing.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}
