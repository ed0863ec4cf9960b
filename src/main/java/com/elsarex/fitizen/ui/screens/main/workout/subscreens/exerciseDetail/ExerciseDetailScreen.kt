/*
 * Builds a workout screen with a header, an optional search field and a two-tab row that switches
 * between a personal program list and a full program list, both filtered by one shared search
 * text. The selected tab, search visibility and search text are kept with rememberSaveable, so
 * they survive recreation. A layout callback compares the view height with the visible window
 * frame to decide whether the on-screen keyboard is open. An effect then copies that flag into the
 * caller's bottom-bar state.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.exerciseDetail

import android.graphics.Rect
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.ui.component.SearchView
import com.elsarex.fitizen.ui.screens.main.workout.screenComponents.CommonWorkoutScreenHeaders
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.allPrograms.AllProgramScreens
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.myPrograms.MyProgramsScreen
import com.elsarex.fitizen.utils.getFontScale

/**
 * activityLevelId is passed unchanged to whichever tab screen is shown. foreHideBottomBarState is
 * owned by the caller and is overwritten here each time keyboard visibility flips.
 */
@Composable
fun ExerciseDetailScreen(
    screenName: String,
    navController: NavHostController, activityLevelId:Int?,

    foreHideBottomBarState:MutableState<Boolean>) {

    // The order of this list must match the when branches below: index 0 shows MyProgramsScreen
    // and index 1 shows AllProgramScreens.
    val tabItems = listOf(stringResource(id = R.string.my_programs), stringResource(id = R.string.all))

    // Starts on tab 0 and keeps the chosen tab across configuration changes.
    var selectedTabIndex = rememberSaveable {  mutableIntStateOf(0) }

    var showSearchView = rememberSaveable{mutableStateOf(false)}

    // The MutableState object itself, not its value, is handed to both tab screens, so they read
    // whatever SearchView last wrote.
    var searchText = rememberSaveable {mutableStateOf("")}

    // Plain remember is enough here because the value is recomputed on every layout pass.
    val isKeyboardVisible = remember { mutableStateOf(false) }

    val view = LocalView.current
    val density = LocalDensity.current


    // Keyed on the flag, so this runs only when visibility changes, and then sets the bottom-bar
    // flag equal to it.
    LaunchedEffect(isKeyboardVisible.value) {
        if(isKeyboardVisible.value){
            foreHideBottomBarState.value=true
        }else{
            foreHideBottomBarState.value=false
        }
    }

    Scaffold(
        containerColor = colorResource(id = R.color.white)
    ) { _ ->

        Column(modifier = Modifier.fillMaxSize().onGloballyPositioned {
            // The keyboard counts as open when it covers more than 200dp of the root view
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            // Pixels of the root view hidden below the visible frame. For example, with a view
            // height of 2400px and rect.bottom of 1500, the difference is 900px. At density 2.75,
            // 200dp is 550px, so the keyboard counts as visible.
            val heightDiff = view.height - rect.bottom
            isKeyboardVisible.value = heightDiff > density.run { 200.dp.toPx() }
        }) {

            Column(modifier = Modifier.padding(horizontal = 16.dp).padding(top=52.dp)) {


                // The right icon toggles search. While search is shown, isShowRightText makes the
                // header show the cancel text, and the same callback then hides the search field
                // again.
                CommonWorkoutScreenHeaders(navController, screenName, rightText = stringResource(
                    id = R.string.cancel),
                    isShowRightText = showSearchView.value, onRightIconClick = {
                        showSearchView.value=!showSearchView.value
                    })

                if(showSearchView.value){

                    // Every edit is written into searchText. Hiding the search field leaves the
                    // last text in place, so the lists stay filtered by it.
                    SearchView((stringResource(id = R.string.search_workout_placeholder)),{
                        searchText.value=it

                    })

                }

                Spacer(modifier=Modifier.padding(top=28.dp))


                // The indicator looks up tabPositions with the selected index, so that index must
                // stay within the two entries of tabItems. Tab label sizes 14 and 28 are divided
                // by getFontScale(), so the rendered sp shrinks as that value grows.
                TabRow(
                    selectedTabIndex = selectedTabIndex.intValue,
                    modifier = Modifier
                        .border(
                            1.dp, color = colorResource(R.color.border_line_navigation), RoundedCornerShape
                                (8.dp)
                        )
                        .height(36.dp),
                    backgroundColor = colorResource(R.color.white),
                    contentColor = colorResource(R.color.white),
                    indicator = { tabPositions ->
                        TabRowDefaults.Indicator(
                            modifier = Modifier
                                .tabIndicatorOffset(tabPositions[selectedTabIndex.value])
                                .padding(horizontal = 25.dp)
                                .padding(bottom = 1.dp)
                                .clip(RoundedCornerShape(8.dp)),
                            height = 6.dp,
                            color = colorResource(R.color.app_main_color)
                        )
                    },
                    tabs = {
                        tabItems.forEachIndexed { index, title ->

                            Tab(selected = selectedTabIndex.intValue == index,
                                onClick = { selectedTabIndex.intValue = index },
                                modifier=if(index ==0)   Modifier.border(
                                    1.dp, color = colorResource(R.color.border_line_navigation),
                                    RoundedCornerShape(topStart =8.dp, bottomStart= 8.dp)
                                ) else Modifier,
                                text = {
                                    Text(
                                        title,
                                        fontSize = (14/getFontScale()).sp,
                                        fontFamily = if(selectedTabIndex.intValue == index){FontFamily(Font(R.font.inter_semi_bold))}else{ FontFamily(Font(R.font.inter_regular))},
                                        style = TextStyle(color = if(selectedTabIndex.intValue == index){colorResource(R.color.app_main_color)}else {colorResource(R.color.grey_text_button_color)},lineHeight = (28/getFontScale()).sp
                                        ))


                                })}
                    })

                // Adds a fixed gap between the tab row and the list below it.
                Spacer(modifier = Modifier.padding(top = 30.dp))
            }

            // Only indices 0 and 1 can be set by the tab clicks. Any other value would render no
            // list.
            when(selectedTabIndex.intValue) {

                0 -> {


                    MyProgramsScreen(navController, activityLevelId = activityLevelId, searchText = searchText)
                }

                1 -> {

                    AllProgramScreens(navController, activityLevelId = activityLevelId, searchText = searchText)

                }
            }


        }


    }

}
