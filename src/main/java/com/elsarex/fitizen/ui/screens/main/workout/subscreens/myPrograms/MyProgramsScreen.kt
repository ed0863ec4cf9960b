/*
 * Shows the user's programs for one activity level as a searchable, paged list. The list comes
 * from the view model's myPrograms state. One effect reloads it when the search text changes, and
 * another asks for the next page when scrolling reaches the end. A LiveData observer tied to the
 * lifecycle owner moves 401 toast messages into the app-wide toast globals and resets the view
 * model's toast state. A view-model flag sends the user to login, and tapping an item opens the
 * program preview.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.myPrograms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.ProgramScreenItems
import com.elsarex.fitizen.utils.isScrolledToEnd
import com.elsarex.fitizen.utils.optString
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun MyProgramsScreen(
    navHostController: NavHostController,
    model: MyProgramViewModel = hiltViewModel(),
    activityLevelId: Int?,
    searchText: MutableState<String>
) {
    fun handleNavigateProgramDetailScreen(
        navHostController: NavHostController,
        id: Int?,
        name: String
    ) {
        // A null id makes the tap do nothing.
        id?.let { navHostController.navigate(Screen.PreviewProgramDetailScreen.createRoute(1, it, name)) }
    }

    val myProgramsList = model.myPrograms

    val localContext = LocalContext.current

    // Keyed on the flag's value, so this runs again each time the flag changes. Resetting the flag
    // to false after navigating stops a later run from navigating a second time.
    LaunchedEffect(model.isNavigateNoLogin.value) {
        if (model.isNavigateNoLogin.value) {
            navHostController.navigate(Screen.LoginScreen.route) {
                // popUpTo(0) clears the whole back stack, so Back cannot return to this screen
                // after logout.
                popUpTo(0)
            }
            SharedPreference.clearToken(localContext)
            model.isNavigateNoLogin.value = false
        }
    }
    val showToast = model.shouldShowToast
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    DisposableEffect(lifecycleOwner) {
    val toastObserver = Observer<Any?> {
        // The emitted value is ignored; the observer reads the view model's flag directly.
        if (model._shouldShowToast.value == true) {
            coroutineScope.launch {
                // Only a 401 message reaches the global toast. Any other status code clears the
                // message without showing it.
                when (model._statusCode.value) {
                    401 -> {
                        appShouldShowToast.value = false // Force recomposition
                        delay(50)
                        appShouldShowToast.value = true
                        appIsError = true
                        appMessage = model.toastMessage.value ?: ""

                        model._shouldShowToast.value = false
                        model.toastMessage.value = ""
                    }

                    else -> {
                        model._shouldShowToast.value = false
                        model.toastMessage.value = ""
                    }
                }

            }
        }
    }
    showToast.observe(lifecycleOwner, toastObserver)
    // removeObservers detaches every observer that this lifecycle owner has on showToast, not just
    // toastObserver. The effect registers again if the lifecycle owner changes.
    onDispose { showToast.removeObservers(lifecycleOwner) }
    }

    // This also runs on first composition, which gives the initial load. If activityLevelId is
    // null, nothing is ever fetched.
    LaunchedEffect(searchText.value) {
        activityLevelId?.let {
            model.getPrograms(it, searchText.value)
        }
    }

    val listState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the end-reached boolean changes, not on
    // every scroll offset.
    val isEndOfListReached by remember { derivedStateOf { listState.isScrolledToEnd() } }
    // Keyed on the boolean, so this runs on first composition and again on every flip; the next
    // page is requested only when the end is reached.
    LaunchedEffect(isEndOfListReached) {
        if (isEndOfListReached) {
            activityLevelId?.let {
                // The current search text is passed so that later pages match the same filter as
                // the first page.
                model.getNextPagePrograms(it, searchText.value)
            }
        }
    }

    LazyColumn(
        state = listState,
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        // Each item, including the last, is followed by an 8dp divider.
        items(myProgramsList.value) { data ->
            ProgramScreenItems(
                programData = data, modifier = Modifier.padding(
                    top = 0.dp, bottom = 22.dp
                )
            ) {
                handleNavigateProgramDetailScreen(navHostController, data.id, data.name.optString())
            }
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.border_line_navigation),
                thickness = 8.dp
            )
        }

    }
}
