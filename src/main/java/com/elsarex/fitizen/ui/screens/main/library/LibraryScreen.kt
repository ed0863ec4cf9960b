/*
 * Builds the library screen, which lists activity levels and sends each tap to either a level's
 * detail screen or the custom fit creator. On first composition it asks the view model for levels
 * and filter data. Two effects watch view model flags: one sends the user to login and clears the
 * stored token, the other passes 401 messages to the app-wide toast globals (appShouldShowToast,
 * appIsError, appMessage). Each effect resets its flag so that the next true value fires it again.
 */
package com.elsarex.fitizen.ui.screens.main.library

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.library.screenComponents.LibraryItem
import com.elsarex.fitizen.utils.fontScale
import kotlinx.coroutines.delay

@Composable
fun LibraryScreen(
    navHostController: NavHostController,
    model: LibraryViewModel = hiltViewModel()

) {
    val isNavigateNoLogIn = model.isNavigateNoLogin
    val shouldShowToast = model.shouldShowToast
    val toastMessage = model.toastMessage
    val statusCode = model._statusCode
    val context = LocalContext.current

    // Keyed on the flag's value, so this reruns each time the flag flips. Resetting it to false at
    // the end lets a later true trigger navigation again. popUpTo(0) removes earlier back stack
    // entries, so going back after login does not return here.
    LaunchedEffect(isNavigateNoLogIn.value) {
        if (isNavigateNoLogIn.value) {
            navHostController.navigate(Screen.LoginScreen.route) {
                popUpTo(0)
            }
            SharedPreference.clearToken(context)
            isNavigateNoLogIn.value = false
        }
    }
    // Every branch clears the flag and message, so the rerun caused by the flag turning false does
    // nothing. Only a non-null status of 401 reaches the app toast; any other code, or no code,
    // drops the message without showing it.
    LaunchedEffect(shouldShowToast.value) {
        if (shouldShowToast.value) {
            val sc = statusCode.value
            if (sc != null) {
                if (sc == 401) {
                    // Toggle the app-wide toast so it re-triggers with the error message
                    appShouldShowToast.value = false
                    // The short pause lets observers see the false value before true, so they see
                    // a change even when the flag was already true.
                    delay(50)
                    appShouldShowToast.value = true
                    appIsError = true
                    // A null message becomes an empty string for the app toast.
                    appMessage = toastMessage.value ?: ""
                    shouldShowToast.value = false
                    toastMessage.value = ""

                } else {
                    shouldShowToast.value = false
                    toastMessage.value = ""
                }
            } else {
                shouldShowToast.value = false
                toastMessage.value = ""
            }
        }
    }

    // Keyed on Unit, so it runs once each time the screen enters composition. The title is read
    // here because the view model is given a plain string rather than a resource id.
    LaunchedEffect(Unit) {
        val customFitName =  context.getString(R.string.custom_fit_creator_title)
        model.getActivityLevels(customFitName)
        model.getFilterData()
    }

    Scaffold(
        containerColor = colorResource(id = R.color.white),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            LibraryScreenHeaders(navHostController)

            Spacer(modifier = Modifier.padding(top = 28.dp))

            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            ) {

                // The same number sets the text size (divided by fontScale, so a fontScale of 2
                // gives 10 sp) and the spacer below it as 20 dp unscaled.
                val fontSize = 20f
                Text(
                    text = stringResource(R.string.choose_your_level),
                    color = colorResource(id = R.color.grey_text_button_color),
                    fontSize = (fontSize / fontScale).sp,
                    fontFamily = FontFamily(Font(R.font.inter_medium)),
                    style = TextStyle(
                        fontWeight = FontWeight.Bold,
                    ))

                Spacer(modifier = Modifier.padding(top = fontSize.dp))

                // Reading the value here recomposes the list whenever the view model publishes new
                // levels. With five items, indices 0 to 2 open their detail screens with that
                // item's id and title, and indices 3 and 4 both open the custom fit creator.
                model.activityLevels.value.forEachIndexed { index, item ->

                    LibraryItem(index, item, clickable = {
                        // The first three levels open their details, the rest open the custom fit creator
                        if (index<3){
                            navHostController.navigate(Screen.LibraryDetailScreen.createRoute(item.id,item.title))
                        }else{
                            navHostController.navigate(Screen.CustomFitCreatorScreen.route)
                        }
                    })
                    Spacer(modifier = Modifier.height(12.dp))

                }
            }

        }
    }
}

/**
 * Draws a top row with a back button, which pops the back stack, and the library title. The line
 * height is 1.5 times the font size, so 18 becomes 27 before dividing by fontScale.
 */
@Composable
fun LibraryScreenHeaders(navController: NavController) {
    Row(
        modifier = Modifier
            .padding(top = 52.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = { navController.popBackStack() },
            modifier = Modifier
                .padding(end = 4.dp)
                .size(36.dp)
                .alpha(0.8f)
        ) {
            // Color.Unspecified keeps the drawable's own colors instead of applying a tint.
            Icon(
                painter = painterResource(id = R.drawable.back_arrow_icon),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.fillMaxSize()
            )
        }
        val fontSize = 18
        Text(
            text = stringResource(id = R.string.library),
            color = colorResource(id = R.color.black),
            fontSize = (fontSize / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            style = TextStyle(
                lineHeight = (1.5f * fontSize / fontScale).sp,
            ))
    }
}
