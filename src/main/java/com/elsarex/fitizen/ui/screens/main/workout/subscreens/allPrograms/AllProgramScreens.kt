/*
 * Shows a paged, searchable list of workout programs for one activity level. From each item it
 * opens that program's detail screen, and it sends the user to the login screen when the session
 * is lost. AllProgramScreens renders the view model's myPrograms state. It reloads that state
 * whenever the search text changes and asks for the next page once the list is scrolled to its
 * end. It also watches the view model's toast LiveData and copies 401 messages into the app-wide
 * toast state. A flag in the model triggers clearing the token and navigating to login.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.allPrograms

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

/**
 * When activityLevelId is null, neither the initial load nor paging runs, so the list shows only
 * what myPrograms already holds.
 */
@Composable
fun AllProgramScreens(
    navHostController: NavHostController,
    model : AllProgramViewModel = hiltViewModel(),
    activityLevelId: Int?,
    searchText : MutableState<String>
) {

    val context = LocalContext.current
    val allPrograms = model.myPrograms


    // start handling logout
    LaunchedEffect(model.isNavigateNoLogin.value) {
        if (model.isNavigateNoLogin.value) {
            navHostController.navigate(Screen.LoginScreen.route) {
                // popUpTo(0) pops the whole back stack, so Back from the login screen cannot
                // return here.
                popUpTo(0)
            }
            SharedPreference.clearToken(context)
            // Clearing the flag changes the effect's key; the relaunched effect sees false and
            // does nothing.
            model.isNavigateNoLogin.value = false
        }

    }// end handling logout

    // start handling toast
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    DisposableEffect(lifecycleOwner) {
    val toastObserver = Observer<Any?> { _ ->
        if (model._shouldShowToast.value == true) {
            // Launching on scope lets delay run from this non-suspending observer callback
            // without the calling thread waiting out the 50 ms.
            scope.launch {
                when (model._statusCode.value) {

                    401 -> {
                        // Dropping the app-wide flag to false and raising it again after 50 ms
                        // makes it pass through a real change even when it was already true.
                        appShouldShowToast.value = false

                        delay(50)

                        appShouldShowToast.value = true
                        appIsError = true
                        // A null message becomes an empty string, since appMessage is assigned a
                        // non-null value here.
                        appMessage = model.toastMessage.value ?: ""

                        model._shouldShowToast.value = false
                        model.toastMessage.value = ""
                    }

                    else -> {
                        // Other status codes only reset the toast state
                        model._shouldShowToast.value = false
                        model.toastMessage.value = ""
                    }

                }
            }

        }
    }
    model.shouldShowToast.observe(lifecycleOwner, toastObserver)
    // removeObservers drops every observer this lifecycle owner registered on shouldShowToast, not
    // only toastObserver.
    onDispose { model.shouldShowToast.removeObservers(lifecycleOwner) }
    }// end handling toast

    // start getting Programs
    LaunchedEffect(key1 = searchText.value) {
        if (activityLevelId != null) {
            model.getPrograms(activityLevelId, searchText.value)
        }
    }// end getting Programs


    val lazyListState = rememberLazyListState()
    // derivedStateOf limits change notifications to flips of the boolean, so ordinary scrolling
    // does not relaunch the paging effect below.
    val isEndOfListReached by remember {
        derivedStateOf {
            lazyListState.isScrolledToEnd()
        }
    }
    // This runs on first composition and again on every change of the flag, in either direction,
    // and requests the next page only when the end is reached and activityLevelId is set.
    LaunchedEffect(isEndOfListReached) {
        if (isEndOfListReached && activityLevelId != null)
            // The current search text is read at launch time, so paging continues the query the
            // list was last loaded with.
            model.getNextPagePrograms(activityLevelId, searchText.value)
    }


    LazyColumn(state = lazyListState,
        verticalArrangement = Arrangement.spacedBy(20.dp),
        content = {


            items(allPrograms.value){ ele ->

                ProgramScreenItems(
                    programData = ele,
                    modifier = Modifier.padding(top = 0.dp, bottom = 22.dp),
                    handleClickItem = {

                        handleNavigateProgramDetailScreen(
                            navHostController = navHostController,
                            programId = ele.id,
                            programName = ele.name.optString()
                        )

                    }
                )

                // A divider is drawn after every item, the last one included.
                Divider(
                    Modifier
                        .fillMaxWidth(),
                    color = colorResource(id = R.color.border_line_navigation),
                    thickness = 8.dp
                )
            }

        })


}// end all programs screen

private fun handleNavigateProgramDetailScreen(
    navHostController: NavHostController,
    programId: Int?,
    programName: String
) {
    // An item with a null id does nothing when tapped.
    if (programId != null) {
        navHostController.navigate(
            Screen.PreviewProgramDetailScreen.createRoute(
                0,
                programId,
                programName
            )
        )
    }

} // end navigating to program detail
