/*
 * Walks the user through creating a workout program on three pager pages. Swiping is disabled, so
 * only code changes the page. The screen composable owns the state that the pages and the
 * create-workout sheet share: the request being built, the sheet flag, the index of the day being
 * edited and the create flag. Effects react to view model state: status codes become app-wide
 * toast values, a returned program with an id replaces this screen with its preview, and a login
 * redirect clears the stack and the token. Back steps the pager back one page until the first
 * page, then pops the screen.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.CreateProgramRequest
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.HorizontalTabRowWithIndicator
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CreateNewProgramScreen(navController: NavHostController, viewModel: CreateNewProgramViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // The strings are never shown here, but the list's size sets both the pager's page count and
    // the tab row's count, so adding an entry adds a page.
    val createProgramScreen = listOf("Add New Program Name Screen", "Add Workout Screen", "Add Thumbnail Program Screen")
    val pagerState = rememberPagerState(pageCount = {
        createProgramScreen.size
    })
    val coroutineScope = rememberCoroutineScope()
    // Controls the dim overlay and the slide-in create-workout sheet; the pages and the sheet both
    // receive it.
    val openCreateWorkoutSheetState = remember { mutableStateOf(false) }
    // Index of the program day being edited, shared between the pages and the sheet so both work
    // on the same day.
    val programDayEditIndex = remember { mutableIntStateOf(0) }
    // The request being built; it is remembered here so it survives page changes, because each
    // page receives this same state object.
    val createProgramRequest = remember { mutableStateOf(CreateProgramRequest.createProgramRequest()) }
    // Set back to true after any error response other than 401.
    val isCreateProgram = remember { mutableStateOf(true) }

    // Keyed on the toast flag, so it runs each time the flag changes. When the flag is true but
    // there is no status code, it only clears the flag and shows nothing.
    LaunchedEffect(viewModel.shouldShowToast.value) {
        if (!viewModel.shouldShowToast.value) return@LaunchedEffect
        val integer = viewModel._statusCode.value
        if (integer == null) {
            viewModel._shouldShowToast.value = false
            return@LaunchedEffect
        }
        // Setting the global to false, waiting 50 ms and then setting it to true gives observers a
        // fresh change even when an earlier toast left it true.
        appShouldShowToast.value = false
        delay(50)
        appShouldShowToast.value = true
        // Only 200 counts as success; for example, a 201 or a 400 both set appIsError to true.
        appIsError = integer != 200
        appMessage = viewModel.toastMessage.value.orEmpty()
        // A 500 resets isCreateProgram to true, while a 401 leaves it as it was.
        if (appIsError && integer != 401) {
            isCreateProgram.value = true
        }
        // The flag is cleared last, so the next true value starts this effect again.
        viewModel._shouldShowToast.value = false
    }

    // A program detail with a null id does nothing. With an id, this screen is popped before the
    // preview is pushed, so going back from the preview skips the creation flow.
    LaunchedEffect(viewModel.programDetail.value) {
        val value = viewModel.programDetail.value
        if (value != null) value.id?.let { id ->
            navController.popBackStack()
            navController.navigate(Screen.PreviewCustomProgramDetailScreen.createRoute(id))
        }
    }

    LaunchedEffect(viewModel.isNavigateNoLogin.value) {
        if(viewModel.isNavigateNoLogin.value) {
            // popUpTo(0) with inclusive removes the whole back stack, so login becomes the only
            // destination.
            navController.navigate(Screen.LoginScreen.route) {
                popUpTo(0) { inclusive = true }
            }
            SharedPreference.clearToken(context)
            // Resetting the flag lets a later true value start this effect again.
            viewModel.isNavigateNoLogin.value = false
        }
    }

    // The system back press and the header's back button share one helper, so both step back
    // through the pages in the same way.
    BackHandler() {
        createNewProgramScreenOnBack(pagerState, coroutineScope, navController)
    }

    Scaffold(
        containerColor = colorResource(R.color.white),
    ) { _ ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CreateNewProgramHeader {
                    createNewProgramScreenOnBack(pagerState, coroutineScope, navController)
                }


                HorizontalTabRowWithIndicator(
                    rows = createProgramScreen.size,
                    pagerState = pagerState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp, vertical = 28.dp),
                    backgroundColor = colorResource(R.color.app_main_color),
                    indicatorColor = colorResource(R.color.light_gray_color),
                    height = 106.dp,
                    width = 8.dp,
                    padding = 0.dp,
                    clip = RoundedCornerShape(999.dp),
                )


                // Swiping is off, so pages change only through code such as the back helper.
                // PagerPageContent returns a function, which is called with the pager scope and
                // the page index.
                HorizontalPager(
                    state = pagerState,
                    userScrollEnabled = false
                ) { index ->
                    PagerPageContent(
                        createProgramScreen,
                        navController,
                        viewModel,
                        openCreateWorkoutSheetState,
                        programDayEditIndex,
                        createProgramRequest,
                        coroutineScope,
                        pagerState,
                        isCreateProgram,
                        context
                    )(this, index)
                }

            }

            // The Box draws its children in order, so this overlay sits above the pager and below
            // the sheet. It appears at once while the sheet slides in over 300 ms.
            if (openCreateWorkoutSheetState.value) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = colorResource(R.color.bottom_sheet_background)
                                .copy(alpha = 0.7f)
                        ),
                )
            }

            // Create Workout Sheet
            AnimatedVisibility(
                visible = openCreateWorkoutSheetState.value,
                enter =
                    slideInVertically(
                        initialOffsetY = {
                            it
                        },
                        animationSpec =
                            tween(
                                durationMillis = 300,
                            ),
                    ),
                exit =
                    slideOutVertically(
                        targetOffsetY = {
                            it
                        },
                        animationSpec =
                            tween(
                                durationMillis = 300,
                            ),
                    ),
            ) {
                // Both offsets equal the sheet's full height, so it slides up from below the
                // screen and back down. The returned function is called with the
                // AnimatedVisibility scope.
                CreateWorkoutModalContent(
                    navController = navController,
                    openCreateWorkoutSheetState = openCreateWorkoutSheetState,
                    viewModel = viewModel,
                    programDayEditIndex = programDayEditIndex
                )(this)
            }

        }
    }
}

/**
 * Turns the request into a multipart form body for upload.
 */
internal fun createNewProgramScreenHandleCreateProgramRequest(
    context: Context,
    request: CreateProgramRequest
): RequestBody {
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    // A thumbnail part is added only when the uri is set and converts to a file; otherwise the
    // form has no thumbnail_img part at all.
    request.thumbnailImg?.let { uri ->
        val file = AppUtil.uriToFileImage(context, uri)
        file?.let {
            builder.addFormDataPart(
                "thumbnail_img",
                "thumbnail_img.png",
                it.asRequestBody("image/png".toMediaTypeOrNull())
            )
        }
    }
    builder.addFormDataPart("program_name", request.programName.toString())
    // A null day count is sent as "0".
    builder.addFormDataPart("total_day", (request.totalDay ?: 0).toString())

    // The whole day list goes into one form field as a JSON string, not as separate parts.
    val dayDetailJson = Gson().toJson(request.dayDetail)
    builder.addFormDataPart("day_detail", dayDetailJson)

    return builder.build()
}

/**
 * Goes back one page at a time, then leaves the screen.
 */
internal fun createNewProgramScreenOnBack(
    pagerState: PagerState,
    scope: CoroutineScope,
    navController: NavHostController
) {
    // On page 2 this animates to page 1 over 200 ms. On page 0 it pops the screen. The scroll
    // needs a coroutine because animateScrollToPage suspends.
    if (pagerState.currentPage != 0) {
        scope.launch {
            pagerState.animateScrollToPage(
                pagerState.currentPage - 1,
                animationSpec = tween(200)
            )
        }
    } else navController.popBackStack()
}


//region Header Composable
@Composable
fun CreateNewProgramHeader(onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(top = 52.dp)
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .padding(end = 4.dp)
                .size(36.dp)
                .alpha(0.8f),
            content = {
                Icon(
                    painterResource(R.drawable.ic_back_vector),
                    contentDescription = "Back",
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(R.color.black)
                )
            }
        )
        // Both sizes are divided by fontScale, so the text gets smaller as fontScale grows; for
        // example, a fontScale of 2 turns 18 into 9.sp.
        Text(
            text = stringResource(R.string.create_new_program),
            color = colorResource(R.color.black),
            fontSize = (18 / fontScale).sp,
            fontFamily = FontFamily(Font(R.font.inter_medium)),
            style = TextStyle(lineHeight = (27 / fontScale).sp),
        )
    }
}
//endregion
