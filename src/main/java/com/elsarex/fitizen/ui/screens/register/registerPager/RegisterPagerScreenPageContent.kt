/*
 * Renders one registration sub-screen per pager page by matching the page index against each
 * screen name's position in userRegisterScreens. Answers go into MutableState holders owned by the
 * caller. Each selection callback stores its value and then advances the pager through scope and
 * pagerState. The workout frequency page switches between a general and a specific screen
 * depending on a boolean flag. From either frequency screen, all collected values are put into a
 * JSON string, URI-encoded and passed as a route argument to navController.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager

import android.net.Uri
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.activityLevel.ActivityLevelScreen
import com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.activityLevel.ActivityLevelsViewModel
import com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.letUsKnowBetter.LetUsKnowBetterScreen
import com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.selectAge.SelectAgeScreen
import com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.selectGender.SelectGenderScreen
import com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.workoutFrequencyGenral.WorkOutFrequencyGeneralScreen
import com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.workoutFrequencySpecific.WorkOutFrequencySpecificScreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps no answer state of its own and reads and writes only the states passed in, so the values
 * survive while pages are swiped away and recomposed.
 */
@Composable
internal fun RegisterPagerPageContent(
    page: Int,
    userRegisterScreens: List<String>,
    userGender: MutableState<String>,
    userAge: MutableState<String>,
    userWeight: MutableState<String>,
    userHeight: MutableState<String>,
    userHeightInch: MutableState<String>,
    userWeightUnit: MutableState<String>,
    userHeightUnit: MutableState<String>,
    activityLevelsViewModel: ActivityLevelsViewModel,
    userActivityLevel: MutableState<String>,
    userWorkOutFrequencySpecific: MutableState<List<Int>>,
    isuserWorkOutFrequencySpecificSelected: MutableState<Boolean>,
    userWorkOutFrequency: MutableIntState,
    scope: CoroutineScope,
    pagerState: PagerState,
    navController: NavController
) {
        // Each branch condition is computed on every call. A name missing from userRegisterScreens
        // gives -1, which no pager page matches, so that screen is never shown.
        when (page) {
            /*****************************************************************************
             * Select User's Gender Screen
             *****************************************************************************/
            userRegisterScreens.indexOf("Select Gender Screen") -> SelectGenderScreen(
                userGender, GenderSelectedLambda(userGender, scope, pagerState, userRegisterScreens)
            )
            /*****************************************************************************
             * Select User's age Screen
             *****************************************************************************/
            userRegisterScreens.indexOf("Select Age Screen") -> SelectAgeScreen(
                userAge, AgeSelectedLambda(userAge, scope, pagerState, userRegisterScreens)
            )
            /*****************************************************************************
             * Let Us know Better Screen
             *****************************************************************************/
            userRegisterScreens.indexOf("Let Us Know Screen") -> LetUsKnowBetterScreen(
                userWeight, userHeight, userHeightInch, userWeightUnit, userHeightUnit,
                WeightHeightSelectedLambda(
                    userWeight, userWeightUnit, userHeight, userHeightInch, userHeightUnit,
                    scope, pagerState, userRegisterScreens
                )
            )
            /*****************************************************************************
             * Activity Level Screen
             *****************************************************************************/
            userRegisterScreens.indexOf("Activity Level Screen") -> ActivityLevelScreen(
                activityLevelsViewModel, userActivityLevel
            ) {
                // The chosen level is stored in its string form, which later fills the
                // activity_level_id field of the JSON. The scroll helper is called inside a
                // launched coroutine, so the click handler does not block.
                userActivityLevel.value = it.toString()
                scope.launch { scrollToWorkOutFrequencyScreen(pagerState, userRegisterScreens) }
            }
            /*****************************************************************************
             * Work Out Frequency Screen
             *****************************************************************************/
            userRegisterScreens.indexOf("Work Out Frequency Screen") -> {
                // The flag picks which frequency screen renders. Each screen's selection callback
                // flips it, so a choice on one screen swaps to the other.
                if (isuserWorkOutFrequencySpecificSelected.value) {
                    // Keyed on both state objects, so the same lambda instance is reused across
                    // recompositions unless different states are passed in.
                    val onWorkOutFrequencySpecificSelected = remember(
                        isuserWorkOutFrequencySpecificSelected,
                        userWorkOutFrequencySpecific
                    ) {
                        { it: List<Int> ->
                            isuserWorkOutFrequencySpecificSelected.value = false
                            userWorkOutFrequencySpecific.value = it
                        }
                    }
                    WorkOutFrequencySpecificScreen(
                        userWorkOutFrequencySpecific,
                        onWorkOutFrequencySpecificSelected
                    ) {
                        // Here it is the List<Int> schedule. Its toString, e.g. [1, 3, 5], lands
                        // unquoted as a JSON array, while day_per_week is whatever count the
                        // general screen last stored.
                        val json =
                            "{\"email\":\"\",\"age\":\"${userAge.value}\",\"gender\":\"${userGender.value}\",\"height\":\"${userHeight.value}\",\"height_inch\":\"${userHeightInch.value}\",\"weight\":\"${userWeight.value}\",\"weight_unit\":\"${userWeightUnit.value}\",\"height_unit\":\"${userHeightUnit.value}\",\"activity_level_id\":\"${userActivityLevel.value}\",\"user_schedules\":$it,\"day_per_week\":${userWorkOutFrequency.intValue},\"location\":\"\"}"

                        // Uri.encode escapes quotes, braces and slashes, so the whole JSON travels
                        // as a single route path segment.
                        navController.navigate("Success Collect Answer Screen/${Uri.encode(json)}")
                    }
                } else {
                    val onWorkOutFrequencyGeneralSelected = remember(
                        isuserWorkOutFrequencySpecificSelected,
                        userWorkOutFrequency
                    ) {
                        { it: Int ->
                            isuserWorkOutFrequencySpecificSelected.value = true
                            userWorkOutFrequency.intValue = it
                        }
                    }
                    WorkOutFrequencyGeneralScreen(
                        userWorkOutFrequency,
                        onWorkOutFrequencyGeneralSelected
                    ) {
                        // Maps the option index to a day count before serializing: index 1 stores
                        // 4, so day_per_week becomes 4. Any index outside 0..3 stores -1.
                        when (it) {
                            0 -> userWorkOutFrequency.value = 2
                            1 -> userWorkOutFrequency.value = 4
                            2 -> userWorkOutFrequency.value = 6
                            3 -> userWorkOutFrequency.value = 7
                            else -> userWorkOutFrequency.value = -1
                        }
                        // Unlike the specific branch, it here is the Int option index, so
                        // user_schedules holds that bare number rather than an array.
                        val json =
                            "{\"email\":\"\",\"age\":\"${userAge.value}\",\"gender\":\"${userGender.value}\",\"height\":\"${userHeight.value}\",\"height_inch\":\"${userHeightInch.value}\",\"weight\":\"${userWeight.value}\",\"weight_unit\":\"${userWeightUnit.value}\",\"height_unit\":\"${userHeightUnit.value}\",\"activity_level_id\":\"${userActivityLevel.value}\",\"user_schedules\":$it,\"day_per_week\":${userWorkOutFrequency.intValue},\"location\":\"\"}"

                        // Uses the same route as the specific branch, so the receiving screen gets
                        // the same set of fields from either path.
                        navController.navigate("Success Collect Answer Screen/${Uri.encode(json)}")
                    }
                }
            }
        }
    }
