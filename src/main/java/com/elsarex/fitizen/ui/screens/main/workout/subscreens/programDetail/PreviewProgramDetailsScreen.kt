/*
 * Shows a preview of one workout program: a square header image, a back icon, a white sheet with
 * the program's name, workout count, duration, status and description, and a "start now" button
 * that opens the full program detail screen. PreviewProgramDetailsScreen asks the view model for
 * the detail once, then reads viewModel.programDetail on each recomposition and passes it to
 * ItemProgramDetailsContent, which draws the sheet. Two view model signals cause side effects:
 * isNavigateNoLogin sends the user to login and clears the stored token, and the toast LiveData
 * copies 401 messages into the app-wide toast state. The plan warning compares the program's
 * isPlan with the subscription level stored in SharedPreference.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.programDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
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
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.responseModel.ProgramDetail
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun PreviewProgramDetailsScreen(
    navController: NavHostController,
    myProgram: Int?,
    programId: Int,
    title: String,
    viewModel: ProgramDetailViewModel = hiltViewModel(),
) {
    // Opacity of the start button. It is set to 0 on tap so the button disappears while navigation
    // to the detail screen runs.
    var alpha by remember {
        mutableFloatStateOf(1f)
    }
    // Starts true, and only the painter's onSuccess callback clears it, so the loading view stays
    // composed beneath the header image until a load succeeds.
    var showImageLoading by remember {
        mutableStateOf(true)
    }
    val context = LocalContext.current
    val isSub = SharedPreference.getUserCurrentSub(context)
    // When no subscription is stored, the user is treated as level 1. ItemProgramDetailsContent
    // compares this value with the program's isPlan to decide whether to show the plan warning.
    val isCurrentSub = if (isSub != null) {
        isSub.toInt()
    } else {
        1
    }

    // Keyed on the flag's value, so this effect reruns each time the flag flips. popUpTo(0)
    // empties the back stack before login. Resetting the flag to false afterwards stops a later
    // run from redirecting again.
    LaunchedEffect(viewModel.isNavigateNoLogin.value) {
        if (viewModel.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
                popUpTo(0)
            }
            SharedPreference.clearToken(context)
            viewModel.isNavigateNoLogin.value = false
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    DisposableEffect(lifecycleOwner) {
    // The observer ignores the emitted value and reads _shouldShowToast directly, then does its
    // work in the composition's coroutine scope.
    val toastObserver = Observer<Any?> {
        if (viewModel._shouldShowToast.value == true) {
            coroutineScope.launch {
                when (viewModel._statusCode.value) {
                    401 -> {
                        appShouldShowToast.value = false
                        // Setting the flag false, waiting briefly and then setting it true makes
                        // anything watching appShouldShowToast see a fresh change even when it was
                        // already true.
                        delay(50)
                        appShouldShowToast.value = true
                        appIsError = true
                        appMessage = viewModel.toastMessage.value ?: ""
                        viewModel._shouldShowToast.value = false
                        viewModel.toastMessage.value=""
                    }
                    else -> {
                        viewModel._shouldShowToast.value = false
                        viewModel.toastMessage.value=""
                    }
                }
            }
        }
    }
        viewModel.shouldShowToast.observe(lifecycleOwner, toastObserver)
        // removeObservers drops every observer that this lifecycleOwner holds on shouldShowToast,
        // not only toastObserver.
        onDispose { viewModel.shouldShowToast.removeObservers(lifecycleOwner) }
    }

    // Keyed on Unit, so the fetch runs once while this screen stays in composition. A new
    // programId passed into the same composition would not trigger a refetch.
    LaunchedEffect(Unit) {
        viewModel.getDetailProgram(programId, myProgram)
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // aspectRatio(1f) makes the header as tall as it is wide.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f), contentAlignment = Alignment.TopStart
        ) {
            if (showImageLoading) {
                LoadingScreen()
            }
            // The image is composed only after the detail has arrived. Until then, only the
            // loading view fills the header.
            if (viewModel.programDetail.value != null) {
                Image(
                    painter = rememberAsyncImagePainter(
                        model = viewModel.programDetail.value?.thumbnailImg,
                        error = painterResource(R.drawable.bg_program_detail_default),
                        onSuccess = {
                            showImageLoading = false
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        // Drawn after the header, so it sits on top of the image. A 20dp size with 2dp inner
        // padding leaves a 16dp glyph but a larger tap area.
        Icon(
            modifier = Modifier
                .statusBarsPadding()
                .padding(start = 16.dp, top = 4.dp)
                .size(20.dp)
                .padding(2.dp)
                .clickable {
                    navController.popBackStack()
                },
            painter = painterResource(R.drawable.icon_back_calender_svg),
            contentDescription = null,
            tint = colorResource(R.color.light_gray_color)
        )

        // The sheet starts at a fixed 355dp from the top, while the header's height equals the
        // screen width. On a 411dp-wide screen the sheet therefore covers the bottom 56dp of the
        // image.
        ItemProgramDetailsContent(
            programDetail = viewModel.programDetail.value,
            isCurrentSub,
            modifier = Modifier
                .padding(top = 355.dp)
                .fillMaxSize()
        )
        // Aligned to the bottom of the outer Box, so the button floats over the sheet. The route
        // is built with 0 as its first argument, along with this programId and title.
        AppButton(
            stringResource(R.string.start_now),
            onClick = {
                alpha = 0f
                navController.navigate(
                    Screen.ProgramDetailScreen.createRoute(
                        0,
                        programId,
                        title
                    )
                )
            },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 43.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .alpha(alpha)
        )
    }
}

@Composable
fun ItemProgramDetailsContent(
    programDetail: ProgramDetail?,
    isCurrentSub: Int,
    modifier: Modifier
) {
    // Rounded top corners and a white background make the column look like a sheet laid over the
    // header image.
    Column(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
            .background(Color.White)
            .padding(horizontal = 16.dp)
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 48x5dp grey pill drawn as a handle-like marker, centred at the top of the sheet.
        Spacer(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 27.dp)
                .size(width = 48.dp, height = 5.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.alto))
                .align(Alignment.CenterHorizontally)
        )

        if (programDetail != null) {
            // The warning appears only for programs whose isPlan is not 1 and exceeds the user's
            // level. For example, isPlan 2 with isCurrentSub 1 shows it; isPlan 2 with
            // isCurrentSub 3 hides it; isPlan 1 never shows it.
            if (programDetail.isPlan != 1 && isCurrentSub < programDetail.isPlan){
                Row(
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .height(56.dp)
                        .fillMaxWidth()
                        .background(colorResource(R.color.warning_plan_color).copy(alpha = 0.2f))
                        .padding(horizontal = 10.dp, vertical = 8.dp)
                    ,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(painter = painterResource(id = R.drawable.icon_info_fill), contentDescription = "" , 
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .size(24.dp),
                        tint = colorResource(id = R.color.warning_plan_ic_color)
                    )
                    Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxHeight()) {
                        // Each size is divided by fontScale from utils, so 14 with a fontScale of
                        // 2 gives 7.sp. The same pattern is used for every text in this sheet.
                        Text(
                            text = stringResource(R.string.this_program_isn_t_included),
                            color = colorResource(id = R.color.warning_plan_text_color),
                            style = TextStyle(
                                fontSize = (14 / fontScale).sp,
                                lineHeight = (20 / fontScale).sp,
                                fontFamily = FontFamily(Font(R.font.inter_regular)),
                                fontWeight = FontWeight(400),
                                letterSpacing = (0.5 / fontScale).sp,
                            )
                        )
                    }
                }
            }
        }
        // When programDetail is still null, the null name goes to optString, so the title area is
        // composed even before the data loads.
        Text(
            text = programDetail?.name.optString(),
            color = colorResource(R.color.grey_text_button_color),
            style = TextStyle(
                fontSize = (24 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                fontWeight = FontWeight(700),
            )
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = programDetail?.workouts.optString(),
                color = colorResource(R.color.black_text_400),
                style = TextStyle(
                    fontSize = (14 / fontScale).sp,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    fontWeight = FontWeight(400),
                )
            )
            // Workouts and duration are separated by a 3dp round dot with 4dp gaps on each side.
            Spacer(modifier = Modifier.width(4.dp))
            Box(
                modifier = Modifier
                    .size(3.dp)
                    .background(
                        colorResource(R.color.black_text_400),
                        shape = CircleShape
                    )
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = programDetail?.duration.optString(),
                color = colorResource(R.color.black_text_400),
                style = TextStyle(
                    fontSize = (14 / fontScale).sp,
                    fontFamily = FontFamily(Font(R.font.inter_regular)),
                    fontWeight = FontWeight(400),
                )
            )
            // A null programDetail gives a null status, which counts as blank, so the dot and
            // status text are added only for a non-blank status.
            if (programDetail?.status.isNullOrBlank().not()) {
                Spacer(modifier = Modifier.width(4.dp))
                Box(
                    modifier = Modifier
                        .size(3.dp)
                        .background(
                            colorResource(R.color.black_text_400),
                            shape = CircleShape
                        )
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = programDetail?.status.optString(),
                    color = colorResource(R.color.tan_hide),
                    style = TextStyle(
                        fontSize = (14 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        fontWeight = FontWeight(700),
                    )
                )
            }
        }
        // The scroll modifier sits on the Text itself, so a long description scrolls inside the
        // space left in the sheet. The 108dp bottom padding keeps the text clear of the button,
        // which is raised 43dp from the bottom.
        Text(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 108.dp)
                .verticalScroll(
                    rememberScrollState()
                ),
            text = programDetail?.description.optString(),
            color = colorResource(R.color.grey_text_button_color),
            style = TextStyle(
                fontSize = (14 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                fontWeight = FontWeight(400),
            )
        )
    }
}
