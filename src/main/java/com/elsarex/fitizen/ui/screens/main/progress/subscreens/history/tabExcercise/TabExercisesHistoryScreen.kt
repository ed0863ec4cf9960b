/*
 * Shows the exercise history tab, with a date filter menu, a record count and a lazily scrolled
 * list of history entries taken from TabExercisesHistoryViewModel. Side effects drive loading: the
 * screen fetches on first composition and on each non-null filter change, and fetches the next
 * page when the list reaches its end. The model's toast flag and status code are copied into the
 * app-wide toast globals. The model's no-login flag sends the user to the login screen and clears
 * the stored token.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.tabExcercise

import androidx.compose.foundation.layout.Arrangement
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
import com.elsarex.fitizen.ui.screens.main.progress.screenComponent.HistoryActivityItem
import com.elsarex.fitizen.ui.screens.main.progress.screenComponent.HistoryExerciseItem
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.HistoryType
import com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.SelectTimeMenu
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.isScrolledToEnd
import kotlinx.coroutines.delay

@Composable
fun TabExercisesHistoryScreen(
    navController: NavHostController,
    model: TabExercisesHistoryViewModel = hiltViewModel(),
    onOpenResult: (Int, Int) -> Unit,
) {

    val context = LocalContext.current
    // The history type is fixed to EXERCISE, and every fetch below sends this same value.
    val type = HistoryType.EXERCISE.value
    val dateFilter = model.dateFilterType
    val list = rememberLazyListState()
    // derivedStateOf makes this state change only when the end-of-list boolean flips, not on every
    // scroll offset change.
    val endOfListReached by remember {
        derivedStateOf {
            list.isScrolledToEnd()
        }
    }
    val shouldShowToast = model.shouldShowToast

    // Runs once for the initial load, using 0 when no filter has been chosen yet.
    LaunchedEffect(Unit) {
        model.getWorkoutHistory(dateFilter.value?.value ?: 0, type)
    }
    // This also runs on first composition, so a filter that is already non-null then triggers a
    // second call alongside the effect above.
    LaunchedEffect(dateFilter.value) {
        if (dateFilter.value != null) {
            model.getWorkoutHistory(dateFilter.value?.value ?: 0, type)
        }
    }
    // Keyed on the boolean, so the next page loads only when it changes from false to true;
    // staying at the end does not load again until the list leaves the end and returns.
    LaunchedEffect(endOfListReached) {
        if (endOfListReached) {
            model.getNextPageWorkoutHistory(dateFilter.value?.value ?: 0, type)
        }
    }

    LaunchedEffect(shouldShowToast.value) {
        if (shouldShowToast.value) {
            // Reset trạng thái trước, sau đó kích hoạt lại bằng delay nhỏ
            val statusCode = model._statusCode.value
            // A null status code means there is no result to report, so the flags are cleared
            // without showing anything.
            if (statusCode == null) {
                model.shouldShowToast.value = false
                model.toastMessage.value = ""
                return@LaunchedEffect
            }
            // Setting the global to false and then, after 50 ms, to true gives observers a visible
            // change even when the global was already true.
            appShouldShowToast.value = false
            delay(50L)
            appShouldShowToast.value = true
            // Any status code other than 200, including other 2xx codes, is shown as an error.
            appIsError = statusCode != 200
            appMessage = model.toastMessage.value ?: ""
            // Resetting the model flag lets this effect fire again the next time the model sets it
            // to true.
            model.shouldShowToast.value = false
            model.toastMessage.value = ""
        }
    }


    LaunchedEffect(model.isNavigateNoLogin.value) {
        if (model.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
                popUpTo(0) // xoá toàn bộ back stack
            }
            // Xoá token
            SharedPreference.clearToken(context)
            // The flag is cleared after navigating so that a later true value triggers this effect
            // again.
            model.isNavigateNoLogin.value = false
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SelectTimeMenu(dateFilterType = dateFilter)
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = model.date.value,
                    color = colorResource(id = R.color.black_text_400),
                    style = TextStyle(
                        fontSize = 12.sp / fontScale,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        textAlign = TextAlign.Start,
                    )
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // The plural string is used only for more than one record, so 0 and 1 use the
            // singular; for example, 3 items format number_records with 3.
            Text(
                text = String.format(
                    stringResource(
                        if (model.history.value.size > 1) R.string.number_records else R.string.number_record
                    ),
                    model.history.value.size
                ),
                color = colorResource(id = R.color.black_text_400),
                style = TextStyle(
                    fontSize = 12.sp / fontScale,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    textAlign = TextAlign.Start,
                )
            )
        }
        Spacer(Modifier.height(20.dp))
        LazyColumn(
            state = list
        ) {
            // Entries with activityType 0 use the exercise row, and 1 or 2 use the activity row;
            // both pass the clicked id and that type to onOpenResult. Any other type draws no row
            // but still gets the 12 dp spacer.
            items(model.history.value) { item ->
                when (item.activityType) {
                    0 -> {
                        HistoryExerciseItem(
                            historyItem = item,
                            onClick = { id -> onOpenResult(id, item.activityType) }
                        )
                    }

                    1,2 -> {
                        HistoryActivityItem(
                            historyItem = item,
                            onClick = { id -> onOpenResult(id, item.activityType) })
                    }

                    else -> {
                    }

                }
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

    }

}
