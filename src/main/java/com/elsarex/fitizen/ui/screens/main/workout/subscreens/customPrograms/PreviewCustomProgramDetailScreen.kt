/*
 * Shows one custom workout program: a square header image under a dark gradient, a replace-photo
 * button, a white sheet with the program's name, workouts, duration, optional status and day list,
 * and a start button. On first composition it asks the view model for the program detail and the
 * custom program data, then redraws from the view model's state as replies arrive. Both the photo
 * replacement and the rename build a CreateProgramRequest from the current customProgramDays, turn
 * it into a multipart form body with handleUpdateProgramRequest, and hand it to
 * model.updateProgram. The local isUpdateProgram flag lets only one update run at a time; the
 * toast effect reopens it when a reply carries any status code other than 401. A separate
 * view-model flag sends the user to login and clears the saved token.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.elsarex.fitizen.R
import com.elsarex.fitizen.data.model.requestModel.CreateProgramRequest
import com.elsarex.fitizen.data.model.requestModel.CustomProgramDayDataRequest
import com.elsarex.fitizen.data.model.responseModel.ProgramDaysData
import com.elsarex.fitizen.data.model.responseModel.ProgramDetail
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.AppButton
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms.screenComponent.ProgramWorkoutList
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms.screenComponent.RenameProgramDialog
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.optString
import com.google.gson.Gson
import java.net.HttpURLConnection
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@Composable
fun PreviewCustomProgramDetailScreen(
    navController: NavHostController,
    programId: Int,
    model: CustomProgramDetailViewModel = hiltViewModel()
) {
    // Set to 0 when Start now is tapped, which hides the button while the next screen opens;
    // nothing here sets it back to 1.
    var buttonAlpha by remember { mutableFloatStateOf(1f) }
    // Starts true. It is cleared when programDetail arrives or when the toast effect sees a reply
    // with a status code, so an error reply also removes the spinner.
    var isLoading by remember { mutableStateOf(true) }
    var showRenameDialog by remember { mutableStateOf(false) }
    // The cast throws if the host context is some other non-null type. MainActivity is needed for
    // pickImage, clearing the token and turning the picked URI into a file.
    val context = LocalContext.current as MainActivity?
    var isUpdateProgram by remember { mutableStateOf(true) }
    // Holds the image the user just picked so the header shows it at once, instead of the
    // thumbnail the server last returned.
    var imageUri: Uri? by remember { mutableStateOf(null) }
    //region Navigate to login
    LaunchedEffect(model.isNavigateNoLogin.value) {
        // Runs each time the flag changes, but acts only when it has become true.
        if (model.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
                // popUpTo(0) removes the whole back stack, so Back cannot return to this screen
                // after going to login.
                popUpTo(0)
            }
            context?.let { SharedPreference.clearToken(it) }
            // Reset so the effect can fire again on a later unauthorized reply.
            model.isNavigateNoLogin.value = false
        }
    }
    //endregion

    //region Show Toast or Update Program
    LaunchedEffect(model.shouldShowToast.value) {
        // Runs when the toast flag changes and does nothing unless the flag is set.
        if (model._shouldShowToast.value) {
            val statusCode = model._statusCode.value
            // A reply with no status code shows no toast and leaves the update gate as it is, but
            // the flags are still cleared below.
            if (statusCode != null) {
                isLoading = false
                // A message of exactly "OK" shows no toast; any other text is shown.
                if (model.toastMessage.value != "OK") {
                    // Setting the global flag to false, waiting 50 ms and then setting it to true
                    // makes it change value, so a toast is raised even when the previous one left
                    // the flag true.
                    appShouldShowToast.value = false
                    delay(50L)
                    appShouldShowToast.value = true
                    // Any status code other than 200 is shown as an error, for example 201, 400 or
                    // 500.
                    appIsError = statusCode != HttpURLConnection.HTTP_OK
                    appMessage = model.toastMessage.value.orEmpty()
                }
                // an unauthorized response keeps further updates blocked
                if (statusCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // Reopens the gate after success and after errors such as 500, so the user can
                    // retry.
                    isUpdateProgram = true
                }
            }
            // Clearing the flag and the message lets the next reply trigger this effect again.
            model._shouldShowToast.value = false
            model.toastMessage.value = ""
        }
    }
    //endregion
    // trigger api
    LaunchedEffect(Unit) {
        // The Unit key runs both requests once, when the screen enters composition, and not on
        // each recomposition.
        model.getDetailProgram(id = programId)
        model.getCustomProgramDetail(id = programId)
    }
    LaunchedEffect(model.programDetail.value) {
        // Only a non-null detail hides the spinner; the image and gradient below also wait for it.
        if (model.programDetail.value != null) {
            isLoading = false
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Square header, as tall as the screen is wide; the spinner, image, gradient and photo
        // button are stacked inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
        ) {
            if (isLoading) {
                LoadingScreen()
            }
            model.programDetail.value?.let {
                Image(
                    painter = rememberAsyncImagePainter(
                        model = imageUri ?: model.programDetail.value?.thumbnailImg,
                        error = painterResource(R.drawable.bg_program_detail_default)
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                // The gradient runs from transparent to 80% black toward the bottom, so the white
                // button text stays readable on light photos.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    colorResource(R.color.black).copy(0f),
                                    colorResource(R.color.black).copy(0.46f),
                                    colorResource(R.color.black).copy(0.8f)
                                )
                            )
                        )
                )
            }
            TextButton(
                onClick = {
                    if (isUpdateProgram) {
                        // The gate is closed before the picker opens, so a second tap is ignored
                        // while the picker is showing or a request is running.
                        isUpdateProgram = false
                        context?.pickImage { uri ->
                            if (uri != null) {
                                // A null URI means the picker was cancelled. In that case the gate
                                // is reopened in the else branch and no request is sent.
                                imageUri = uri
                                // The name comes from the loaded detail, and the days come from
                                // customProgramDays. totalDay is the list size, so three days send
                                // "3", and the picked URI becomes the thumbnail part of the form.
                                val programRequest = CreateProgramRequest.createProgramRequest()
                                    .copy(
                                        programId = programId,
                                        programName = model.programDetail.value?.name,
                                        totalDay = model.customProgramDays.value.size,
                                        dayDetail = CustomProgramDayDataRequest.toCustomProgramDayDataRequest(
                                            dayData = model.customProgramDays.value
                                        ),
                                        thumbnailImg = uri
                                    )
                                model.updateProgram(
                                    handleUpdateProgramRequest(
                                        context = context,
                                        programQuery = programRequest
                                    )
                                )
                            } else {
                                isUpdateProgram = true
                            }
                        }
                    }
                },
                enabled = model.canNotUpdate.value.not(),
                border = BorderStroke(width = 1.dp, color = colorResource(R.color.white)),
                modifier = Modifier
                    .padding(
                        end = 16.dp,
                        top = 195.dp + 25.dp
                    )
                    .align(Alignment.CenterEnd),
                contentPadding = PaddingValues(horizontal = 16.dp),
                content = {
                    Icon(
                        painter = painterResource(R.drawable.icon_camera),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        tint = colorResource(R.color.white)
                    )
                    Text(
                        text = stringResource(R.string.replace_photo),
                        modifier = Modifier.padding(start = 6.dp),
                        color = colorResource(R.color.white),
                        fontSize = (14 / fontScale).sp,
                        style = TextStyle(
                            fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                            fontWeight = FontWeight.W700,
                            fontSize = (16 / fontScale).sp,
                            letterSpacing = (0.1f / fontScale).sp
                        )
                    )

                }
            )
        }
        IconButton(onClick = {
            navController.popBackStack()
        },
            modifier = Modifier
                .statusBarsPadding()
                .padding(
                    start = 16.dp,
                )
                .size(36.dp),
            content = {
                Icon(
                    painter = painterResource(R.drawable.icon_back),
                    contentDescription = null,
                    tint = colorResource(R.color.pickled_bluewood))
            })
        ItemCustomProgramDetailsContent(
            modifier = Modifier
                .padding(top = 195.dp + 160.dp)
                .fillMaxSize(),
            navController = navController,
            detail = model.programDetail.value,
            programDays = model.programDays.value,
            canNotEdit = model.canNotUpdate.value,
            onRenameButtonClick = {
                showRenameDialog = true
            }
        )
        // Opens the program detail with myProgram = 0. If the detail has not loaded, the title is
        // empty.
        AppButton(text = stringResource(R.string.start_now), onClick = {
            buttonAlpha = 0f
            navController.navigate(
                Screen.ProgramDetailScreen.createRoute(
                    myProgram = 0,
                    programId = programId,
                    title = model.programDetail.value?.name ?: ""
                )
            )
        }, modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 43.dp)
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .alpha(buttonAlpha))
    }
    if (showRenameDialog) {
        // The dialog is shown only once a program name exists. If the name is null,
        // showRenameDialog stays true but nothing is drawn.
        model.programDetail.value?.name?.let { oldTitle ->
            RenameProgramDialog(onClose = {
                    showRenameDialog = false
                }, onSave = { newTitle ->
                    showRenameDialog = false
                    if (isUpdateProgram) {
                        // thumbnailImg is not set here, so an image part is sent only if
                        // createProgramRequest supplies a non-null default.
                        val programRequest = CreateProgramRequest.createProgramRequest()
                            .copy(
                                programId = programId,
                                programName = newTitle,
                                totalDay = model.customProgramDays.value.size,
                                dayDetail = CustomProgramDayDataRequest.toCustomProgramDayDataRequest(
                                    dayData = model.customProgramDays.value
                                )
                            )
                        model.updateProgram(
                            handleUpdateProgramRequest(
                                context = context,
                                programQuery = programRequest
                            )
                        )
                        // Unlike the photo path, the gate closes only after the request has been
                        // handed to the view model. Both happen in the same click, so a second
                        // Save cannot slip in between.
                        isUpdateProgram = false
                    }
                }, programName = oldTitle
            )
        }
    }
}
/**
 * Builds the multipart/form-data body for model.updateProgram: an optional thumbnail_img file
 * part, then program_id, program_name, total_day and day_detail as text fields.
 */
private fun handleUpdateProgramRequest(context: MainActivity?, programQuery: CreateProgramRequest) : RequestBody {
    val multipartBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
    // The image part is added only when a thumbnail URI, a MainActivity and a converted file all
    // exist; otherwise it is left out without any error.
    programQuery.thumbnailImg?.let { imageUri ->
        context?.let { ctx ->
            val file = AppUtil.uriToFileImage(ctx, imageUri)
            file?.let { safeFile ->
                val fileName = "thumbnail_img.png"
                val requestFile = safeFile.asRequestBody("image/png".toMediaType())
                multipartBodyBuilder
                    .addFormDataPart("thumbnail_img", fileName, requestFile)
            }
        }
    }
    // toString() on a null value gives the text "null", so a missing id or name is sent as that
    // word rather than left out.
    multipartBodyBuilder.addFormDataPart("program_id", programQuery.programId.toString())
    multipartBodyBuilder.addFormDataPart("program_name", programQuery.programName.toString())
    // A null day count is sent as "0", and a count of 4 is sent as "4".
    multipartBodyBuilder.addFormDataPart(
        "total_day",
        programQuery.totalDay?.toString() .let { it ?: "0" }
    )
    // The day list is sent as one JSON string field, made by Gson from the
    // CustomProgramDayDataRequest data.
    multipartBodyBuilder.addFormDataPart(
        "day_detail",
        Gson().toJson(programQuery.dayDetail)
    )
    return multipartBodyBuilder.build()
}
/**
 * Draws the white, top-rounded sheet: a drag handle, the name with a rename control, a line of
 * workouts, duration and optional status, a divider and the day list. Rename and day taps go back
 * to the caller through onRenameButtonClick and navController.
 */
@Composable
fun ItemCustomProgramDetailsContent(
    modifier: Modifier,
    navController : NavHostController,
    detail: ProgramDetail?,
    programDays: List<ProgramDaysData>,
    canNotEdit: Boolean,
    onRenameButtonClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
            .background(Color.White)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A 48 × 5 dp grey pill, centred, shown as a drag handle.
        Spacer(
            modifier = Modifier
                .padding(top = 8.dp, bottom = 27.dp)
                .size(width = 48.dp, height = 5.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.alto))
                .align(Alignment.CenterHorizontally)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The name uses 70% of the row and wraps to at most three lines before it is cut with
            // an ellipsis, which leaves room for the rename control.
            Text(
                text = detail?.name.optString(),
                modifier = Modifier.fillMaxWidth(0.7f),
                color = colorResource(R.color.grey_text_button_color),
                fontSize = (24 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                style = TextStyle(fontWeight = FontWeight.W700),
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 3
            )
            Spacer(modifier = Modifier.weight(1f))
            // The clip comes before clickable, so the press ripple has rounded corners. The
            // padding comes after it, so the padded area also takes touches. Clicks are off while
            // canNotEdit is true.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .clip(RoundedCornerShape(6.dp))
                    .clickable(
                        enabled = canNotEdit.not(),
                        onClick = {
                            onRenameButtonClick()
                        }
                    )
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_edit_fill),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(R.color.calendar_button_color)
                )
                Text(
                    text = stringResource(R.string.rename),
                    modifier = Modifier.padding(start = 6.dp),
                    color = colorResource(R.color.calendar_button_color),
                    fontSize = (14 / fontScale).sp,
                    style = TextStyle(
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                        fontWeight = FontWeight.W600,
                        lineHeight = (20 / fontScale).sp,
                        letterSpacing = (0.5 / fontScale).sp
                    )
                )

            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = detail?.workouts.optString(),
                color = colorResource(R.color.black_text_400),
                fontSize = (14 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                style = TextStyle(fontWeight = FontWeight.W400)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Box(
                modifier = Modifier
                    .size(3.dp)
                    .background(colorResource(R.color.black_text_400), shape = CircleShape)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = detail?.duration.optString(),
                color = colorResource(R.color.black_text_400),
                fontSize = (14 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_regular)),
                style = TextStyle(fontWeight = FontWeight.W400)
            )
            // Leaving the Row here means the second dot and the status text are drawn only when
            // status has non-blank text.
            if (detail?.status.isNullOrBlank()) return@Row
            Spacer(modifier = Modifier.width(4.dp))
            Box(
                modifier = Modifier
                    .size(3.dp)
                    .background(colorResource(R.color.black_text_400), shape = CircleShape)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = detail?.status.optString(),
                color = colorResource(R.color.tan_hide),
                fontSize = (14 / fontScale).sp,
                fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                style = TextStyle(fontWeight = FontWeight.W700)
            )
        }
        HorizontalDivider(
            thickness = 1.dp,
            color = colorResource(R.color.calendar_loading_bar_color)
        )
        // A tap on a day opens the workout list for the whole program. Nothing happens while the
        // detail id or name is still null, for example before loading has finished.
        ProgramWorkoutList(programDays = programDays, onClick = {
            val programId = detail?.id
            val programName = detail?.name
            if (programId == null || programName == null) return@ProgramWorkoutList
            navController.navigate(
                Screen.ProgramWorkoutListScreen.createRoute(
                    myProgram = 0,
                    programId = programId,
                    title = programName
                )
            )
        })
    }
}
