/*
 * Sends a password change through the profile repository and turns each emitted result into UI
 * state. The view observes LiveData for the loading flag, status code and toast fields, and
 * Compose state for success and for a redirect to login on a 401. A successful change also clears
 * the saved token.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.changepassword

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsarex.fitizen.data.model.requestModel.UserChangePasswordModel
import com.elsarex.fitizen.data.repository.main.profile.ProfileRepository
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ChangePasswordViewmodel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val application: Application,
) : ViewModel() {
    /**
     * Set to true when a request starts and back to false on either Error or Success; Loading
     * emissions leave it unchanged.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val _statusCode = SingleLiveEvent<Int?>()
    val _shouldShowToast = SingleLiveEvent<Boolean?>()
    val toastMessage = SingleLiveEvent<String?>()

    val shouldShowToast: LiveData<Boolean?>
        get() = _shouldShowToast

    /**
     * Set to true only on a 401 error, and nothing in this class resets it to false.
     */
    val isNavigateNoLogin = mutableStateOf(false)
    val isChangePasswordSuccess = mutableStateOf(false)

    fun changeUserPassword(userChangePasswordModel: UserChangePasswordModel) {
        viewModelScope.launch {
            isLoading.value = true
            profileRepository.changeUserPassword(userChangePasswordModel)
                .collect() { apiResult ->
                    when (apiResult) {
                        is ApiResult.Loading -> {}
                        is ApiResult.Error -> {
                            isChangePasswordSuccess.value = false
                            isLoading.value = false
                            // Each field reads through dataException with safe calls, so a missing
                            // exception posts nulls instead of throwing.
                            _statusCode.value = apiResult.dataException?.code
                            toastMessage.value = apiResult.dataException?.errorData?.message
                            _shouldShowToast.value = apiResult.dataException?.showAlert
                            if(apiResult.dataException?.code == 401) {
                                isNavigateNoLogin.value = true
                            }
                        }
                        is ApiResult.Success -> {
                            isChangePasswordSuccess.value = true
                            // The stored token is cleared before the loading flag and toast fields
                            // are updated.
                            SharedPreference.clearToken(application.applicationContext)
                            isLoading.value = false
                            _statusCode.value = apiResult.data.code
                            toastMessage.value = apiResult.data.data.message
                            _shouldShowToast.value = apiResult.data.show_alert
                        }
                    }
                }
        }
    }
}
