/*
 * Renders the post-login welcome screen over a full-screen background image, greeting the user by
 * the optional name and offering two ways into the main screen. On first composition it triggers
 * viewModel.firstLogin() once. A prominent button opens the main screen on the workout route, and
 * a plain text link below it opens the main screen on the home route. The greeting block's
 * vertical position is proportional to the device height rather than fixed.
 */
package com.elsarex.fitizen.ui.screens.main.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.AppScreen
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.utils.getFontScale
import com.elsarex.fitizen.utils.optString

@Composable
fun WelcomeScreen(navController: NavController, name: String?, viewModel: WelcomeViewModel = hiltViewModel()) {
	// Device height in dp as a Float, so the spacer ratio below keeps its fraction; for example a
	// 640dp screen gives 640 * 502 / 812 ≈ 395.7dp of top gap.
	val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
	// Keyed on Unit, so firstLogin runs once when the screen enters composition and not on every
	// recomposition.
	LaunchedEffect(key1 = Unit, block = {
		viewModel.firstLogin()
	})
	Scaffold(containerColor = colorResource(id = R.color.app_main_color)) { padding ->

		Image(painter = painterResource(id = R.drawable.bg_welcome), contentDescription = null, modifier = Modifier
			.fillMaxSize(), contentScale = ContentScale.FillBounds)

		Column(
			Modifier
				.padding(horizontal = 34.dp)
				.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

			// Top gap scaled from an 812dp-tall design
			Spacer(modifier = Modifier.height((screenHeight * 502/812).dp))

			// name may be null; it goes through optString() before being formatted into the
			// welcome_text template, and the font size is divided by getFontScale() before
			// becoming sp.
			Text(text = String.format(stringResource(id = R.string.welcome_text), name.optString()), color = Color.White, style = TextStyle(
				fontSize = 24.div( getFontScale()).sp, fontWeight = FontWeight.W700, fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
				textAlign = TextAlign.Center
			))

			Text(text = stringResource(id = R.string.welcome_text_des), color = Color.White, modifier = Modifier.padding(
				top = 8.dp
			), style = TextStyle(fontSize = 12.div( getFontScale()).sp, fontFamily = FontFamily(Font(R.font.inter_regular)),
				textAlign = TextAlign.Center
			))

			AppButton(text = stringResource(R.string.start_workout_now), onClick = {
				navController.navigate(AppScreen.MainScreen.createRoute(Screen.Workout.route))
			}, modifier = Modifier.padding(top = 78.dp))
			// The fixed 50dp box gives the text link a taller area than the text itself and
			// centers it vertically.
			Box(modifier = Modifier
				.padding(top = 8.dp)
				.height(50.dp), contentAlignment = Alignment.Center) {
				// Remembered so the same interaction source survives recompositions; with
				// indication = null the link shows no ripple when tapped.
				val interactionSource = remember {
					MutableInteractionSource()
				}
				Text(text = stringResource(R.string.go_to_homepage), color = Color.White, fontFamily = FontFamily(Font(R.font.inter_regular)), style = TextStyle(
					fontSize = 14.div( getFontScale()).sp),
					modifier = Modifier
						.padding(end = 8.dp)
						.clickable(interactionSource = interactionSource, indication = null) {
							// Opens the same MainScreen destination as the button, differing only
							// in the Home route passed to createRoute.
							navController.navigate(AppScreen.MainScreen.createRoute(Screen.Home.route))
						}
				)
			}
		}
	}

}
