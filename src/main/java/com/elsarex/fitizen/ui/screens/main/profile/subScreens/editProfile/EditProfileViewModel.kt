/*
 * Loads the user's profile and the activity-level list for an edit-profile screen, and submits
 * profile changes as a multipart form. getUserProfile, getActivityLevels and updateProfile each
 * raise isLoading, collect a repository flow in viewModelScope, and write the status code, toast
 * text and alert flag into the same shared fields. Whichever call finishes last decides what the
 * screen shows, and a successful update chains into getUserProfile.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.requestModel.UserInfoModel
import com.elsarex.fitizen.data.model.responseModel.ActivityLevelsList
import com.elsarex.fitizen.data.model.responseModel.Goals
import com.elsarex.fitizen.data.model.responseModel.WorkoutHistory
import com.elsarex.fitizen.data.repository.auth.AuthRepository
import com.elsarex.fitizen.data.repository.main.profile.ProfileRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import javax.inject.Inject

import kotlinx.coroutines.launch

import okhttp3.MultipartBody
import okhttp3.RequestBody

class EditProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val authRepository: AuthRepository
) : ViewModel() {

    val goals = mutableStateOf<Goals?>(null)
    val workoutHistory = mutableStateOf<List<WorkoutHistory>>(emptyList())


    /**
     * Only getUserProfile writes this, with the userInfo part of the profile response; other code
     * reads it through userProfile.
     */
    private val _userProfile = SingleLiveEvent<UserInfoModel>()
    val userProfile: LiveData<UserInfoModel> get() = _userProfile

    val activityLevels = mutableStateOf<List<ActivityLevelsList>>(emptyList())
    val editProfileSuccess = mutableStateOf(false)
    val locale = SingleLiveEvent<String>()
    val isLoading = MutableLiveData<Boolean>()

    /**
     * Holds the response code on success or the error code on failure, which is null when the
     * error has no exception data.
     */
    val _statusCode = SingleLiveEvent<Int>()

    /**
     * Follows the server's show_alert flag, so a toast appears only when the backend asks for one.
     */
    private val _shouldShowToast = mutableStateOf(false)
    val shouldShowToast: MutableState<Boolean> get() = _shouldShowToast

    val toastMessage = SingleLiveEvent<String?>()
    val isNavigateNoLogin = mutableStateOf(false)

    fun getUserProfile() {
        isLoading.value = true
        // Cleared before the request so an earlier toast is not shown again while this one loads.
        _shouldShowToast.value = false
        viewModelScope.launch {
            profileRepository.viewProfile().collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        // Locale comes from the top of the response, while userInfo and message
                        // come from its nested data object.
                        locale.value = result.data.locale
                        _userProfile.value = result.data.data.userInfo
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.data.message
                        _shouldShowToast.value = result.data.show_alert
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = result.dataException?.code
                        // Unlike the other two calls, the toast text here is the nested errorData
                        // message, not the exception's own message.
                        toastMessage.value = result.dataException?.errorData?.message
                        _shouldShowToast.value = result.dataException?.showAlert ?: false
                        // HTTP 401 means the request was unauthorized, so this flag sends the
                        // screen to the no-login flow.
                        if (result.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    is ApiResult.Loading -> {}
                }
            }
        }
    }

    /**
     * On error activityLevels keeps its previous value, which is empty at first.
     */
    fun getActivityLevels() {
        isLoading.value = true
        _shouldShowToast.value = false
        viewModelScope.launch {
            authRepository.getActivityLevels().collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        activityLevels.value = result.data.data.activityLevels
                        isLoading.value = false
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.message
                        _shouldShowToast.value = result.data.show_alert
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.message
                        _shouldShowToast.value = result.dataException?.showAlert ?: false
                        if (result.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    is ApiResult.Loading -> {}
                }
            }
        }
    }

    /**
     * Sends the edited parts as one multipart form; only the avatar part carries a file name.
     */
    fun setEditProfile(form: Map<String, RequestBody>) {
        // With an empty map no part is added, and OkHttp's build() throws IllegalStateException
        // because a multipart body needs at least one part.
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        form.forEach { (name, body) ->
            val fileName = if (name == UpdateProfileBodyParts.AVATAR.value) "image.png" else null
            builder.addFormDataPart(name, fileName, body)
        }
        updateProfile(builder.build())
    }

    /**
     * Unlike the two loaders, this does not clear the alert flag first, so an earlier true value
     * stays until this result arrives.
     */
    fun updateProfile(updateProfileRequest: RequestBody) {
        isLoading.value = true
        viewModelScope.launch {
            authRepository.updateEditProfile(updateProfileRequest).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // getUserProfile sets isLoading true and starts its own request, and the
                        // next line then sets it false while that reload may still run. The
                        // reload's code and message later overwrite this call's values.
                        getUserProfile()
                        isLoading.value = false
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.message
                        _shouldShowToast.value = result.data.show_alert
                        editProfileSuccess.value = true
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.message
                        _shouldShowToast.value = result.dataException?.showAlert ?: false
                        editProfileSuccess.value = false
                        if (result.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    is ApiResult.Loading -> {}
                }
            }
        }
    }
}
