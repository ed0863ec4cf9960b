/*
 * A five-step registration wizard built with Compose, hosted in a horizontal pager with a
 * tab-style indicator above it. The user's registration fields are read from the
 * RegisterPagerViewModel and handed, along with the pager state, the coroutine scope and the
 * shared ActivityLevelsViewModel, to RegisterPagerPageContent for every page. A flag on that
 * ActivityLevelsViewModel sends the user back to login when the session is no longer valid. The
 * system back button steps the pager back one page instead of leaving the screen.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.HorizontalTabRowWithIndicator
import com.elsarex.fitizen.ui.screens.register.commonScreenComponent.RegisterScreenHeader
import com.elsarex.fitizen.ui.screens.register.registerPager.subscreens.activityLevel.ActivityLevelsViewModel
import kotlinx.coroutines.launch

/**
 * The model defaults to a Hilt-provided instance, so callers normally pass only the NavController.
 */
@Composable
fun RegisterPagerScreen(navController: NavController, model:RegisterPagerViewModel = hiltViewModel()){

    val focusManager = LocalFocusManager.current

    // The order of these names is the page order, and the list size sets both the pager's page
    // count and the number of indicator rows, so adding an entry adds a page.
    val userRegisterScreens = listOf(
        "Select Gender Screen",
        "Select Age Screen",
        "Let Us Know Screen",
        "Activity Level Screen",
        "Work Out Frequency Screen"
    )

    // The page count is a lambda and is read lazily; with five names the pager has pages 0 to 4.
    val pagerState = rememberPagerState(
        pageCount = {
            userRegisterScreens.size
        },
    )

    // These fields are read from the view model here and passed on unchanged to each page's
    // content.
    val userAge = model.userAge
    val userGender = model.userGender
    val userHeight = model.userHeight
    val userHeightInch = model.userHeightInch
    val userWeight = model.userWeight
    val userWeightUnit = model.userWeightUnit
    val userHeightUnit = model.userHeightUnit
    val userActivityLevel = model.userActivityLevel
    val userWorkOutFrequency = model.userWorkOutFrequency
    val userWorkOutFrequencySpecific = model.userWorkOutFrequencySpecific

    val scope = rememberCoroutineScope()

    // The flag starts as false and is held with rememberSaveable, so it survives configuration
    // changes such as rotation.
    val isuserWorkOutFrequencySpecificSelected = rememberSaveable{ mutableStateOf(false) }


    val context = LocalContext.current
    // This instance is passed into the page content, so the pages and this screen share the same
    // ActivityLevelsViewModel and its navigation flag.
    val loginModel: ActivityLevelsViewModel = hiltViewModel()


    // Session no longer valid: go back to login and drop the stored token
    LaunchedEffect(loginModel.isNavigateNoLogin.value) {
        // The effect is keyed on the flag's value, so it re-runs whenever the value changes but
        // acts only when it is true.
        if(loginModel.isNavigateNoLogin.value)
        {
            // popUpTo(0) clears the whole back stack, so pressing back on the login screen cannot
            // return here.
            navController.navigate(Screen.LoginScreen.route, builder = { popUpTo(0) })
            SharedPreference.clearToken(context)
            // Resetting the flag lets a later true value trigger the redirect again.
            loginModel.isNavigateNoLogin.value = false
        }
    }




    // The handler is always enabled, so on page 0 the back press is consumed and nothing happens;
    // on page 3 it animates to page 2.
    BackHandler {
        if(pagerState.currentPage != 0)
        {
            // animateScrollToPage is a suspend function, so it must run in the remembered
            // composition scope.
            scope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }
        }
    }

    //<editor-fold desc="Register Pager Screen">
    Scaffold(
        containerColor = colorResource(id = R.color.app_main_color)
    ) { it
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit){
                    // Tapping any empty area clears focus, which dismisses the keyboard from any
                    // focused text field on the pages.
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                }
        )
        {
            // The image is drawn first in the Box, so it sits behind the column, and Crop fills
            // the screen without distortion.
            Image(
                painter = painterResource(id = R.drawable.app_main_background),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 50.dp)
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                //<editor-fold desc="Register Screen Header">

                RegisterScreenHeader(navController = navController, modifier =
                Modifier
                    .padding(top = 60.dp))
                //</editor-fold>


                //<editor-fold desc="Indicator & Pager">
                HorizontalTabRowWithIndicator(
                    rows = userRegisterScreens.size,
                    pagerState = pagerState,

                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 28.dp),
                    indicatorColor = colorResource(R.color.app_orange_color),
                    tabColor = colorResource(R.color.register_indicator_color),
                    rowHeight = 46.dp,

                    indicatorWidth = 9.dp,
                    indicatorHeight = 8.dp,
                    indicatorShape = RoundedCornerShape(9999.dp)
                )

                // Each page index is forwarded to RegisterPagerPageContent, which receives the
                // pager state and scope as well.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                ) {page ->

                    RegisterPagerPageContent(page, userRegisterScreens, userGender, userAge, userWeight, userHeight, userHeightInch, userWeightUnit, userHeightUnit, loginModel, userActivityLevel, userWorkOutFrequencySpecific, isuserWorkOutFrequencySpecificSelected, userWorkOutFrequency, scope, pagerState, navController)
                }

                //</editor-fold>
            }
        }
    }

    //</editor-fold>
}


@Preview(showBackground = true)
@Composable
fun prev(){
    // The preview builds a local NavController and obtains the view model through hiltViewModel.
    val navController = rememberNavController()
    val model: RegisterPagerViewModel = hiltViewModel()
    RegisterPagerScreen(navController, model)
}
