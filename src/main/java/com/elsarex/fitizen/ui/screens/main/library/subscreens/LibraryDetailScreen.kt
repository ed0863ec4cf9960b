/*
 * Renders the library detail screen for one activity level. It shows a header with back and filter
 * icons, a search field, an optional "filtered by" strip, and two tabs that switch between
 * LibraryWorkoutScreen and LibraryProgramsScreen. The search text and the selected tab are kept in
 * saveable state. Each change of search text refetches workouts and programs through
 * LibraryViewModel when activityLevelId is non-null. Flags on the view model drive side effects:
 * one sends the user to login and clears the stored token, another forwards a 401 message to the
 * app-wide toast. Keyboard visibility is estimated from layout sizes and written into the caller's
 * bottom-bar state.
 */
package com.elsarex.fitizen.ui.screens.main.library.subscreens

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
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
import com.elsarex.fitizen.ui.component.SearchView
import com.elsarex.fitizen.ui.screens.main.library.LibraryViewModel
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString
import kotlinx.coroutines.delay

/**
 * When activityLevelId is null no fetch is ever made, and a null title falls back to the library
 * string in the header; foreHideBottomBarState is written with the keyboard estimate.
 */
@Composable
fun LibraryDetailScreen(
    navController: NavHostController,
    activityLevelId: Int?,
    title: String?,
    foreHideBottomBarState: MutableState<Boolean>,
    model: LibraryViewModel = hiltViewModel()
) {
    // Saveable, so the chosen tab survives a configuration change; 0 is workout and 1 is program,
    // matching the order of tabItem and the branches of the when below.
    val selectedTabIndex = rememberSaveable {
        mutableIntStateOf(0)
    }
    // Shared by the header's search field, both tab screens and the fetch effect; it starts empty,
    // so the first composition fetches with an empty query.
    val searchText = rememberSaveable {
        mutableStateOf("")
    }
    val tabItem = listOf(
        stringResource(R.string.workout),
        stringResource(R.string.program),
    )
    val borderLineColor = colorResource(id = R.color.border_line_navigation)
    // Held with plain remember, so unlike the tab and search state the filter overlay closes after
    // a configuration change.
    val showFilterScreen = remember {
        mutableStateOf(false)
    }

    //// get filter array to show on screen ////
    val filterArray = model.filterList.value.map { it.bodyGroupName.optString() }

    // Set from onGloballyPositioned below; it starts false, so the bottom bar stays shown until a
    // layout pass says otherwise.
    var isKeyboardVisible by remember { mutableStateOf(false) }
    val view = LocalView.current
    val density = LocalDensity.current
    // Used only to clear the stored token when leaving for login.
    val mContext = LocalContext.current

    // Keyed on the flag, so the effect restarts whenever it flips; the body acts only when it is
    // true, and the reset to false at the end lets a later true trigger it again.
    LaunchedEffect(model.isNavigateNoLogin.value) {
        if (model.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
                // Popping up to and including the graph root clears the back stack, leaving a
                // single login entry.
                popUpTo(navController.graph.id) {
                    inclusive = true
                }
            }.apply {
                // apply runs on the result of navigate, so the token is cleared right after the
                // navigation request is issued, not inside the options block.
                SharedPreference.clearToken(mContext)
            }
            model.isNavigateNoLogin.value = false
        }
    }

    LaunchedEffect(model.shouldShowToast.value) {
        if (model.shouldShowToast.value) {
            // Only a 401 reaches the global toast; null and every other status code just clear the
            // local flag and message, so nothing is shown for them here.
            when (model._statusCode.value) {
                401 -> {
                    // Dropping the global flag to false and raising it 50 ms later makes it change
                    // even if it was already true, so observers keyed on it fire again.
                    appShouldShowToast.value = false // Reset before showing
                    delay(50)
                    appShouldShowToast.value = true
                    appIsError = true
                    // orEmpty turns a null message into an empty string before it is shared.
                    appMessage = model.toastMessage.value.orEmpty()
                    model.shouldShowToast.value = false
                    model.toastMessage.value = ""
                }

                null -> {
                    model.shouldShowToast.value = false
                    model.toastMessage.value = ""
                }

                else -> {
                    model.shouldShowToast.value = false
                    model.toastMessage.value = ""
                }
            }
        }
    }
    // Keyed on the value, so the caller's state is written only when the estimate changes.
    LaunchedEffect(isKeyboardVisible) {
        foreHideBottomBarState.value = isKeyboardVisible
    }

    // Runs on first composition and on each new search value; both lists are refetched with the
    // same query, and a null activityLevelId skips both calls.
    LaunchedEffect(key1 = searchText.value) {
        activityLevelId?.let { model.getWorkout(it, searchText.value) }
        activityLevelId?.let { model.getPrograms(it, searchText.value) }
    }

    Scaffold(
        containerColor = colorResource(id = R.color.white)
    ) { _ ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { coordinates ->
                    // height hidden under the keyboard, compared with the visible content height
                    val keypadHeight =
                        with(density) { (view.rootView.height - coordinates.size.height).toDp() }
                    // Example: root height 2400 px, column height 1500 px and density 3 give 300
                    // dp, which is above 150, so the keyboard counts as visible; a gap of 150 dp
                    // or less counts as hidden.
                    if (keypadHeight > 150.dp) { // Adjust threshold as needed
                        isKeyboardVisible = true
                    } else {
                        isKeyboardVisible = false
                    }
                },
        ) {
            Column(
                modifier = Modifier
                    .padding(top = 52.dp)
            ) {
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    CommonWorkoutScreenHeaders(
                        navController,
                        title ?: stringResource(R.string.library),
                        rightIcon = R.drawable.ic_filter,
                        onRightIconClick = { showFilterScreen.value = true }
                    ) {
                        // The header's trailing callback returns to the previous screen.
                        navController.popBackStack()
                    }

                    ////////// search bar ///////////
                    SearchView(
                        placeHolder = stringResource(id = R.string.search_library_placeholder),
                        onSearch = { searchText.value = it }
                    )
                }

                //// check filter list is not empty then show filter section //////
                if (filterArray.isNotEmpty()) {
                    Spacer(modifier = Modifier.width(12.dp))
                    // Shown only when the view model's filter list maps to at least one name.
                    FilterView(filterArray)
                }

                Spacer(
                    modifier = Modifier.padding(top = 32.dp)
                )
                //////////// tab layout ////////////////////
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    // The indicator indexes tabPositions with selectedTabIndex, which stays in
                    // range because only the two Tab clicks write it, with 0 or 1.
                    TabRow(
                        selectedTabIndex = selectedTabIndex.intValue,
                        modifier = Modifier.height(height = 36.dp),
                        backgroundColor = colorResource(id = R.color.white),
                        contentColor = Color.Black,
                        indicator = { tabPositions ->
                            TabRowDefaults.Indicator(
                                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.intValue])
                            )
                        },
                        tabs = {
                            tabItem.forEachIndexed { index, item ->
                                Tab(
                                    selected = selectedTabIndex.intValue == index,
                                    onClick = { selectedTabIndex.intValue = index },
                                    modifier = Modifier.border(width = 1.dp, color = borderLineColor),
                                    text = { Text(text = item) }
                                )
                            }
                        }
                    )

                    Spacer(
                        modifier = Modifier.padding(top = 32.dp)
                    )
                }
                // Only the selected tab's screen is composed, so switching tabs disposes the other
                // one; any index other than 0 or 1 would show no content.
                when (selectedTabIndex.intValue) {
                    //////////// workout tab ///////
                    0 -> {
                        // Gets the MutableState itself rather than its value, so the tab screen
                        // reads the same text the search field writes.
                        LibraryWorkoutScreen(
                            navController = navController,
                            activityLevelId = activityLevelId,
                            searchText = searchText,
                        )
                    }

                    //////////// programs tab ///////////
                    1 -> {
                        LibraryProgramsScreen(navController, activityLevelId = activityLevelId, searchText = searchText)
                    }
                }
            }
        }
    }

    //// filter show code is add here ///////
    if (showFilterScreen.value) {
        // Placed after the Scaffold in the same composable, so it is drawn over the screen while
        // showFilterScreen is true.
        LibraryFilterScreen(
            onBack = { showFilterScreen.value = false },
            onClickApply = {
                activityLevelId?.let {
                    // Applying a filter refetches both lists with the current search text.
                    // Dismissal is left to onBack.
                    model.getWorkout(it, searchText.value)
                    model.getPrograms(it, searchText.value)
                }
            },
        )
    }
}

/**
 * Shows a fixed "filtered by" label followed by a horizontally scrolling row of names; weight
 * gives the row whatever width is left after the label and spacer.
 */
@Composable
fun FilterView(filterList: List<String>) {
    Row(modifier = Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        /////// filtered by /////
        Text(
            text = stringResource(id = R.string.filtered_by),
            color = colorResource(id = R.color.light_gray_color),
            fontSize = (12 / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            style = TextStyle(
                fontWeight = FontWeight.Normal
            )
        )

        Spacer(modifier = Modifier.width(8.dp))

        //// filter list ////
        LazyRow(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each name uses the same 12 / fontScale size as the label, for example 8 sp when
            // fontScale is 1.5.
            items(filterList) { filter ->
                Text(
                    text = filter,
                    color = colorResource(id = R.color.light_gray_color),
                    fontSize = (12 / fontScale).sp
                )
            }
            // The trailing 16 dp spacer lets the last name scroll clear of the row's end, matching
            // the 16 dp start padding.
            item {
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}
