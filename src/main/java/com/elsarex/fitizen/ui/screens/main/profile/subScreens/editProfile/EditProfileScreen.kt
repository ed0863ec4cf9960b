/*
 * Builds the edit-profile screen: it loads the user profile and activity levels through
 * `EditProfileViewModel`, copies them into local editable states and passes those states to child
 * composables that write user edits back into them. When the header's save action runs, it turns
 * the edited values into a multipart form of `RequestBody` parts and hands it to
 * `model.setEditProfile`. Name, unit and sex parts are always sent; the other parts are sent only
 * when they differ from the loaded profile. Effects keyed on view-model flags react to the result
 * by raising the global toast, going to login or popping back. `uriToFileImage` re-encodes a
 * picked image into a PNG file for upload, and `SelectDateDialog` is the overlay that writes a
 * chosen birth date back into the form.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elsarex.fitizen.R
import com.elsarex.fitizen.navigation.Screen
import com.elsarex.fitizen.navigation.appIsError
import com.elsarex.fitizen.navigation.appMessage
import com.elsarex.fitizen.navigation.appShouldShowToast
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.component.LoadingScreen
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.screenComponent.EditProfileImageAndName
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.screenComponent.EditProfileInformation
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.screenComponent.EditProfileLevel
import com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.screenComponent.EditProfileScreenHeader
import com.elsarex.fitizen.utils.checkFormatNumber
import com.elsarex.fitizen.utils.convertToRequestBody
import com.elsarex.fitizen.utils.fontScale
import com.elsarex.fitizen.utils.toIntOrFloatString
import com.elsarex.fitizen.utils.toLocalDate
import com.commandiron.wheel_picker_compose.WheelDatePicker
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.time.LocalDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@Composable
fun EditProfileScreen(
    navController: NavController,
    model: EditProfileViewModel = hiltViewModel()
) {
    // The screen recomposes whenever the observed profile changes, which in turn re-keys the
    // effect below that refills the form.
    val userProfile = model.userProfile.observeAsState().value
    val activityLevels = model.activityLevels.value

    // profileImage holds the avatar URL from the server, while uri holds only an image newly
    // picked on this screen; only uri leads to an avatar upload.
    val profileImage = remember { mutableStateOf("") }
    val uri = remember { mutableStateOf<Uri?>(null) }
    val firstName = remember { mutableStateOf(value = "") }
    val lastName = remember { mutableStateOf(value = "") }
    val sex = remember { mutableStateOf<GenderType?>(null) }
    val age = remember { mutableStateOf("") }
    val weight = remember { mutableStateOf("") }
    val weightUnit = remember { mutableStateOf("") }
    val height = remember { mutableStateOf("") }
    val meter = remember { mutableStateOf("") }
    val heightUnit = remember { mutableStateOf("") }
    val location = remember { mutableStateOf("") }
    // Starts at 0 and becomes the profile's activity level id, possibly null, once the profile
    // arrives.
    val level = remember { mutableStateOf<Int?>(0) }
    val isDatePickerOpen = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val shouldShowToast by model.shouldShowToast
    val isLoading = model.isLoading.observeAsState()

    // Keyed on Unit, so both requests run once when the screen first enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.getActivityLevels()
        model.getUserProfile()
    }

    // Each new profile value overwrites every field, so a profile emitted after the user started
    // typing replaces those edits. Missing units fall back to kg and cm.
    LaunchedEffect(userProfile) {
        profileImage.value = userProfile?.avatar ?: ""
        level.value= userProfile?.activityLevel?.id
        firstName.value = userProfile?.firstName ?: ""
        lastName.value = userProfile?.lastName ?: ""
        sex.value = GenderType.entries.firstOrNull { it.value == userProfile?.sex }
        // Without a dob the field shows the birth year with placeholders, e.g. yob 1990 gives
        // "1990 - mm - dd". The save step rebuilds this same string, so an untouched value is not
        // sent.
        age.value = userProfile?.dob ?: "${userProfile?.yob} - mm - dd"
        weight.value = userProfile?.weight?.toIntOrFloatString() ?: ""
        weightUnit.value = userProfile?.weightUnit ?: "kg"
        height.value = userProfile?.height?.toIntOrFloatString() ?: ""
        meter.value = userProfile?.heightInch ?: ""
        heightUnit.value = userProfile?.heightUnit ?: "cm"
        location.value = userProfile?.location ?: ""
    }

    LaunchedEffect(shouldShowToast) {
        if (shouldShowToast) {
            // With no status code there is nothing to report, so the local flags are cleared and
            // the global toast is left alone.
            val newStatusCode = model._statusCode.value ?: run {
                model.shouldShowToast.value = false
                model.toastMessage.value = ""

                return@LaunchedEffect
            }

            // Toggle the global flag off and on so observers see a fresh toast
            appShouldShowToast.value = false
            // The short pause gives observers a chance to see the false value before it turns true
            // again.
            delay(50)
            appShouldShowToast.value = true
            // Any status other than 200, including other 2xx codes, is shown as an error.
            appIsError = newStatusCode != 200
            appMessage = model.toastMessage.value ?: ""
            // Resetting the flags re-keys this effect, which then ends at the false check instead
            // of showing the toast twice.
            model.shouldShowToast.value = false
            model.toastMessage.value = ""
        }
    }

    // popUpTo(0) with inclusive removes the whole back stack, so back cannot return to
    // authenticated screens. The stored token is then cleared and the flag reset so the navigation
    // happens once.
    LaunchedEffect(model.isNavigateNoLogin.value) {
        if (model.isNavigateNoLogin.value) {
            navController.navigate(Screen.LoginScreen.route) {
                popUpTo(0) { inclusive = true }
            }
            SharedPreference.clearToken(context)
            model.isNavigateNoLogin.value = false
        }
    }

    // After a successful update the screen closes itself; the flag is reset so a later
    // recomposition does not pop a second screen.
    LaunchedEffect(model.editProfileSuccess.value) {
        if (model.editProfileSuccess.value) {
            navController.popBackStack()
            model.editProfileSuccess.value = false
        }
    }

    Scaffold(
        containerColor = colorResource(R.color.white),
    ) { _ ->
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 52.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            EditProfileScreenHeader(
                navController = navController,
                handleUpdateProfile = {
                    coroutineScope.launch {
                        // Part names come from UpdateProfileBodyParts; each key appears at most
                        // once, since a later assignment to the same key would replace the earlier
                        // one.
                        val form = HashMap<String, RequestBody>()


                        // These five parts go out on every save whether or not they changed.
                        form[UpdateProfileBodyParts.NAME1.value] = firstName.value.convertToRequestBody()
                        form[UpdateProfileBodyParts.NAME2.value] = lastName.value.convertToRequestBody()
                        form[UpdateProfileBodyParts.HEIGHT_UNIT.value] = heightUnit.value.convertToRequestBody()
                        form[UpdateProfileBodyParts.WEIGHT_UNIT.value] = weightUnit.value.convertToRequestBody()
                        form[UpdateProfileBodyParts.SEX.value] = sex.value?.value.convertToRequestBody()

                        // Activity level is sent only when the selected id differs from the loaded
                        // one; the id is looked up in the fetched list before conversion.
                        if (level.value != userProfile?.activityLevel?.id) {
                            form[UpdateProfileBodyParts.ACTIVITY_LEVEL.value] = activityLevels?.firstOrNull{
                                it.id == level.value
                            }?.id.toString().convertToRequestBody()
                        }

                        // Compares against the same fallback string used when filling the form, so
                        // a birth date the user never touched is left out.
                        if (age.value != (userProfile?.dob ?: "${userProfile?.yob} - mm - dd")) {
                            form[UpdateProfileBodyParts.DOB.value] = age.value.convertToRequestBody()
                        }

                        // Height is compared as a number, so text "170" against a stored 170.0 is
                        // treated as unchanged and skipped, while "171.5" is sent.
                        if (height.value.checkFormatNumber() && height.value.toFloatOrNull() != null && height.value.toFloatOrNull() != userProfile?.height) {
                            form[UpdateProfileBodyParts.HEIGHT.value] = height.value.convertToRequestBody()
                        }

                        if (weight.value.checkFormatNumber() && weight.value.toFloatOrNull() != null && weight.value.toFloatOrNull() != userProfile?.weight) {
                            form[UpdateProfileBodyParts.WEIGHT.value] = weight.value.convertToRequestBody()
                        }

                        // This is a plain string comparison, so when the profile has no heightInch
                        // an empty field still differs from null and is sent.
                        if (meter.value != userProfile?.heightInch) {
                            form[UpdateProfileBodyParts.HEIGHT_INCH.value] = meter.value.convertToRequestBody()
                        }

                        // A picked image is re-encoded as PNG before upload; if conversion returns
                        // null, the avatar part is simply left out and the rest of the form is
                        // still sent.
                        if (uri.value != null) {
                            val file = uriToFileImage(context, uri.value!!)
                            if (file != null) {
                                form[UpdateProfileBodyParts.AVATAR.value] = file.asRequestBody("image/png".toMediaTypeOrNull())
                            }
                        }

                        // Like heightInch, an empty location is sent when the stored location is
                        // null.
                        if (location.value != userProfile?.location) {
                            form[UpdateProfileBodyParts.LOCATION.value] = location.value.convertToRequestBody()
                        }

                        // The view model performs the request and reports back through the
                        // loading, toast, login and success flags watched above.
                        model.setEditProfile(form)
                    }
                }
            )
            // The children receive the MutableState holders themselves, so edits made inside them
            // change the values read by the save lambda.
            EditProfileImageAndName(
                modifier = Modifier.padding(top = 20.dp),
                imageUri = uri,
                imageUrl = profileImage,
                firstName = firstName,
                lastName = lastName
            )
            EditProfileLevel(
                modifier = Modifier.padding(top = 20.dp),
                activityLevels = activityLevels,
                activityLevel = level
            )
            EditProfileInformation(
                modifier = Modifier.padding(top = 20.dp),
                gender = sex,
                dob = age,
                location = location,
                weight = weight,
                weightUnit = weightUnit,
                height = height,
                heightInch = meter,
                heightUnit = heightUnit,

                showDatePicker = isDatePickerOpen
            )
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
    // A null loading value is treated the same as false, so the overlay shows only while the model
    // reports true.
    if (isLoading.value == true) {
        LoadingScreen()
    }
    // Opened by EditProfileInformation through isDatePickerOpen; the dialog closes itself by
    // setting that flag to false.
    if (isDatePickerOpen.value) {
        SelectDateDialog(
            time = age.value.toLocalDate() ?: LocalDate.now(),
            onDismiss = { isDatePickerOpen.value = false },
            onTimeSelected = {
                age.value = "${it.year}-${String.format("%02d", it.monthValue)}-${String.format("%02d", it.dayOfMonth)}"
            }
        )
    }
}

/**
 * Reads the image behind a content Uri, decodes it to a Bitmap and writes it as a PNG into the app
 * cache, returning that file. It returns null when the stream cannot be opened or the data does
 * not decode. Only IOException is caught; other exceptions thrown by the resolver reach the
 * caller.
 */
fun uriToFileImage(context: Context, uri: Uri): File? {
    val contentResolver: ContentResolver = context.contentResolver
    return try {
        val inputStream: InputStream? = contentResolver.openInputStream(uri)
        if (inputStream != null) {
            // A stream that is not a decodable image yields a null bitmap; the stream is closed
            // before returning null.
            val bitmap = BitmapFactory.decodeStream(inputStream) ?: run {
                inputStream.close()
                return null
            }
            // The file name is fixed, so each call overwrites the PNG written by the previous
            // call.
            val file = File(context.cacheDir, "image.png")
            val outputStream = FileOutputStream(file)
            // PNG is lossless, so the quality value of 100 does not reduce image data.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            inputStream.close()

            val input = file.absoluteFile
            val input1 = FileInputStream(input)
            val bitmap1 = BitmapFactory.decodeStream(input1)
            input1.close()
            file
        } else {
            null
        }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

/**
 * Full-screen modal for picking a date: Save passes the last date the wheel snapped to to
 * onTimeSelected and then dismisses, while the close icon dismisses without changing anything. The
 * wheel limits choices to years from 1922 through the current year and to dates no later than
 * yesterday.
 */
@Composable
fun SelectDateDialog(
    time: LocalDate,
    onDismiss: () -> Unit,
    onTimeSelected: (LocalDate) -> Unit
) {
    // Holds the wheel's latest snapped date; it stays equal to time when the user saves without
    // scrolling.
    var snappedTime = time
    // The click handler with no action and no indication takes taps on the dark backdrop, so they
    // neither reach the screen underneath nor dismiss the dialog.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .width(319.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White)
                .padding(horizontal = 24.dp, vertical = 20.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Both side boxes are the same 45dp width, so SpaceBetween keeps the title centred
                // between them.
                Box(
                    modifier = Modifier.width(45.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Closing calls only onDismiss, so the date in the form stays as it was.
                    Image(
                        painter = painterResource(id = R.drawable.icon_close_button_svg),
                        contentDescription = "",
                        modifier = Modifier
                            .size(20.dp)
                            .clip(
                                CircleShape
                            )
                            .clickable { onDismiss() }
                    )
                }
                Text(
                    text = stringResource(id = R.string.select_date),
                    color = colorResource(id = R.color.grey_text_button_color),
                    fontSize = (16 / fontScale).sp,
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                )
                Box(
                    modifier = Modifier.width(45.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Text(
                        text = stringResource(id = R.string.save),
                        modifier = Modifier.clickable {
                            // The selection is delivered before dismissal, so the form field is
                            // updated before the dialog leaves composition.
                            onTimeSelected(snappedTime)
                            onDismiss()
                        },
                        color = colorResource(id = R.color.cornflower_blue),
                        fontSize = (14 / fontScale).sp,
                        fontFamily = FontFamily(Font(R.font.inter_semi_bold))
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // maxDate is yesterday, so today and future dates cannot be chosen as a birth date.
            WheelDatePicker(
                startDate = time,
                maxDate = LocalDate.now().minusDays(1),
                yearsRange = IntRange(1922, LocalDate.now().year),
                size = DpSize(271.dp, 281.dp),
                rowCount = 7,
                textStyle = TextStyle(
                    fontFamily = FontFamily(Font(R.font.inter_semi_bold)),
                    fontWeight = FontWeight.W600, fontSize = (18 / fontScale).sp
                ),
                textColor = colorResource(id = R.color.calendar_button_color),
                selectorProperties = WheelPickerDefaults.selectorProperties(
                    enabled = true,
                    shape = RoundedCornerShape(100),
                    color = colorResource(id = R.color.white),
                    border = BorderStroke(2.dp, colorResource(id = R.color.calendar_button_color))
                ),
                onSnappedDate = { snappedDate ->
                    snappedTime = snappedDate
                }
            )

        }
    }
}
