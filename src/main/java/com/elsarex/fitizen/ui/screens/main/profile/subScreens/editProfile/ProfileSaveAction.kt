/*
 * Gathers the edit-profile form's Compose state into a multipart form request and hands it to the
 * view model to save. Invoking the object starts a coroutine on the IO dispatcher. That coroutine
 * reads each state's current value, adds the optional avatar and the profile fields as parts,
 * builds the body, then switches to Main to call updateProfile. Values are read at each
 * invocation, so one instance can serve as a repeated click handler.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState

import com.elsarex.fitizen.data.model.requestModel.UserInfoModel
import com.elsarex.fitizen.data.model.responseModel.ActivityLevelsList

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ProfileSaveAction(
    private val scope: CoroutineScope,
    private val imageUriState: MutableState<Uri?>,
    private val activityLevelState: MutableState<Int?>,
    private val activityLevels: List<ActivityLevelsList>,
    private val profile: UserInfoModel?,
    private val dobState: MutableState<String>,
    private val genderState: MutableState<GenderType?>,
    private val firstNameState: MutableState<String>,
    private val lastNameState: MutableState<String>,
    private val heightState: MutableState<String>,
    private val heightInchState: MutableState<String>,
    private val heightUnitState: MutableState<String>,
    private val weightState: MutableState<String>,
    private val weightUnitState: MutableState<String>,
    private val locationState: MutableState<String>,
    private val context: Context,
    private val viewModel: EditProfileViewModel
) : () -> Unit {
    override fun invoke() {
        // The body, including the image conversion, is built off the main thread, and the
        // coroutine lives only as long as the caller's scope.
        scope.launch(Dispatchers.IO) {
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            // The avatar part is added only when an image was picked and the conversion returns a
            // file, and it is always labelled image.png with type image/png.
            imageUriState.value?.let {
                uriToFileImage(context, it)?.let { file ->
                    builder.addFormDataPart(
                        "avatar",
                        "image.png",
                        file.asRequestBody("image/png".toMediaType())
                    )
                }
            }
            // With no selection this falls back to the first level's id, so activityLevels must
            // then be non-empty or first() throws NoSuchElementException.
            builder.addFormDataPart(
                "activity_level_id",
                activityLevelState.value?.toString() ?: activityLevels.first().id.toString()
            )
            // age and yob come from the loaded profile rather than form state and are sent only
            // when present, while dob is sent even when blank.
            if (profile?.age != null) builder.addFormDataPart("age", profile.age.toString())
            builder.addFormDataPart("dob", dobState.value)
            profile?.yob?.let { builder.addFormDataPart("yob", it.toString()) }
            builder.addFormDataPart("gender", (genderState.value?.value).toString())
            // This field and the ones after it are sent only when they hold non-whitespace text,
            // so a cleared field is left out rather than sent empty.
            if (firstNameState.value.isNotBlank()) builder.addFormDataPart(
                "first_name",
                firstNameState.value
            )
            if (lastNameState.value.isNotBlank()) builder.addFormDataPart(
                "last_name",
                lastNameState.value
            )
            if (heightState.value.isNotBlank()) builder.addFormDataPart(
                "height",
                heightState.value
            )
            if (heightInchState.value.isNotBlank()) builder.addFormDataPart(
                "height_inch",
                heightInchState.value
            )
            if (heightUnitState.value.isNotBlank()) builder.addFormDataPart(
                "height_unit",
                heightUnitState.value
            )
            if (weightState.value.isNotBlank()) builder.addFormDataPart(
                "weight",
                weightState.value
            )
            if (weightUnitState.value.isNotBlank()) builder.addFormDataPart(
                "weight_unit",
                weightUnitState.value
            )
            if (locationState.value.isNotBlank()) builder.addFormDataPart(
                "location",
                locationState.value
            )
            val requestBody = builder.build()
            // The IO coroutine suspends until updateProfile returns on the Main dispatcher.
            withContext(Dispatchers.Main) {
                viewModel.updateProfile(requestBody)
            }
        }
    }
}
