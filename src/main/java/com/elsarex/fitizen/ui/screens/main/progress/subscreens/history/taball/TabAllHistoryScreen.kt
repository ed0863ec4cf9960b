/*
 * Shows the "all" history tab: a header with a time-range selector, a date line and a record
 * count, then a lazily scrolled list of history entries, each drawn by one of two item
 * composables. All data comes from the view model's state. The first page loads on entry and again
 * whenever the selected filter changes, and the next page loads when the list reaches its end.
 * Other effects pass the model's toast state to app-wide toast variables, and move to login when
 * the model raises its logout flag. Tapping an entry reports its id and activity type through
 * onOpenResult.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history.taball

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
import com.elsarex.fitizen.utils.getFontScale
import com.elsarex.fitizen.utils.isScrolledToEnd
import kotlinx.coroutines.delay

@Composable
fun TabAllHistoryScreen(
    navController: NavHostController,
    model: TabAllHistoryViewModel = hiltViewModel(),
    onOpenResult: (historyId: Int, historyType: Int) -> Unit,

) {
    // The type sent with every request is fixed to ALL, so only the date filter changes what this
    // tab asks for.
    val historyType = HistoryType.ALL.value
    val filterType = model.dateFilterType
    val listState = rememberLazyListState()
    // derivedStateOf is re-read on each scroll, but the observed Boolean only changes when the end
    // state flips, so the paging effect restarts on those transitions and not on every scroll
    // frame.
    val endOfListReached by remember {
        derivedStateOf {
            listState.isScrolledToEnd()
        }
    }
    val context = LocalContext.current
    val shouldShowToast = model.shouldShowToast

    LaunchedEffect(Unit) {
        // When no filter is selected yet, 0 is sent as the filter value.
        model.getWorkoutHistory(filterType.value?.value ?: 0, historyType)
    }
    LaunchedEffect(filterType.value) {
        // The null check skips the initial empty selection, which the load above already covers.
        if (filterType.value != null) {
            model.getWorkoutHistory(filterType.value?.value ?: 0, historyType)
        }
    }
    LaunchedEffect(endOfListReached) {
        // Fires only when the flag turns true, so resting at the end does not repeat the request
        // until the user scrolls away and back.
        if (endOfListReached) {
            model.getNextPageWorkoutHistory(filterType.value?.value ?: 0, historyType)
        }
    }
    LaunchedEffect(shouldShowToast.value) {
        if (!shouldShowToast.value) return@LaunchedEffect

        val status = model._statusCode.value
        if (status == null) {
            // Безопасное завершение эффекта: сброс state + return
            model.shouldShowToast.value = false
            model.toastMessage.value = ""
            return@LaunchedEffect
        }

        // Сбрасываем флаг показа перед повторной установкой
        appShouldShowToast.value = false
        // The short pause separates the false value from the true one set next, so a second toast
        // in a row still shows up as a new change to appShouldShowToast.
        delay(50)

        appShouldShowToast.value = true
        // Any status other than 200 is shown as an error. A null message falls back to an empty
        // string.
        appIsError = status != 200
        appMessage = model.toastMessage.value ?: ""

        // Сбрасываем флаг после показа
        model.shouldShowToast.value = false
        model.toastMessage.value = ""
    }

    LaunchedEffect(model.isNavigateNoLogin.value) {
        if (model.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
                // popUpTo(0) pops the whole back stack, so Back cannot return here after logout.
                popUpTo(0)
            }
            SharedPreference.clearToken(context)
            // Clearing the flag stops the effect from navigating again the next time its key is
            // read.
            model.isNavigateNoLogin.value = false
        }

    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SelectTimeMenu(filterType)
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = model.date.value,
                    color = colorResource(R.color.black_text_400),
                    style = TextStyle(
                        fontSize = (12f / getFontScale()).sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.inter_medium)),
                        textAlign = TextAlign.Start
                    )
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = String.format(
                    stringResource(
                        if (model.history.value.size > 1) R.string.number_records else R.string.number_record
                    ), model.history.value.size
                ),
                color = colorResource(R.color.black_text_400),
                style = TextStyle(
                    fontSize = (12f / getFontScale()).sp,
                    fontWeight = FontWeight.W400,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    textAlign = TextAlign.Start
                )
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        LazyColumn(state = listState) {
            // Entries whose activityType is null or not 0, 1 or 2 draw no item but still add the
            // 12dp spacer.
            items(model.history.value) { item ->
                // 0 - упражнения, 1 и 2 - активности
                when (item?.activityType) {
                    0 -> {
                        HistoryExerciseItem(
                            historyItem = item,
                        ) { historyId ->
                            onOpenResult(historyId, item.activityType)
                        }
                    }

                    1, 2 -> {
                        HistoryActivityItem(item) { historyId ->
                            onOpenResult(historyId, item.activityType)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}
