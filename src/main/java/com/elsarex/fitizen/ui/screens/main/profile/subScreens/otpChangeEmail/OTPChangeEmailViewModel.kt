/*
 * Drives the screen that confirms an email change by OTP and lets the user ask for a new code.
 * Each public action sets isLoading, then collects a repository flow inside viewModelScope and
 * copies the Success or Error result into LiveData events for code, message and toast, plus
 * Compose state flags. A successful verification also clears the stored token and raises
 * verifySuccess, while any error with code 401 raises isNavigateNoLogin. Both actions write the
 * same _statusCode, toastMessage and _shouldShowToast, so observers cannot tell from those values
 * alone which call produced them.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.otpChangeEmail

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsarex.fitizen.data.model.requestModel.UserChangeEmailModel
import com.elsarex.fitizen.data.model.requestModel.UserConfirmChangeEmailOTPModel
import com.elsarex.fitizen.data.repository.main.profile.ProfileRepository
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Hilt supplies the repository and the Application, whose context SharedPreference needs outside
 * any composable.
 */
@HiltViewModel
class OTPChangeEmailViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    val application: Application
) : ViewModel(){
    /**
     * Set to true synchronously before each request and back to false only on Success or Error, so
     * a Loading result leaves it true.
     */
    val isLoading = MutableLiveData<Boolean>()
    val _statusCode = SingleLiveEvent<Int>()
    val _successResend = SingleLiveEvent<Boolean>()
    val _shouldShowToast = SingleLiveEvent<Boolean>()
    val toastMessage: SingleLiveEvent<String> = SingleLiveEvent()
    val _navigateToScreen = SingleLiveEvent<String>()

    /**
     * Read-only views over the mutable events, which stay public as well.
     */
    val shouldShowToast: LiveData<Boolean>
        get() = _shouldShowToast

    val navigateToScreen: LiveData<String>
        get() = _navigateToScreen

    /**
     * Compose state rather than LiveData, so composables that read it recompose directly; a failed
     * verification sets it back to false.
     */
    val verifySuccess = mutableStateOf(false)

    /**
     * Only ever set to true in this class; nothing here resets it, so it stays raised after the
     * first 401.
     */
    val isNavigateNoLogin = mutableStateOf(false)

    fun handleVerifyOTPCode(userConfirmChangeEmailOTPModel: UserConfirmChangeEmailOTPModel) {
        // Runs on the caller's thread before launch, and setValue requires that thread to be the
        // main thread.
        isLoading.setValue(true)
        viewModelScope.launch {
            profileRepository.verifyChangeUserEmailOTP(userConfirmChangeEmailOTPModel).collect() { result ->
                when (result) {
                    is ApiResult.Success -> {
                        isLoading.setValue(false)
                        _statusCode.setValue(result.data.code)
                        toastMessage.setValue(result.data.message)
                        _shouldShowToast.setValue(result.data.show_alert)
                        // Observers get the server's message text as the destination, the same
                        // string that toastMessage receives.
                        _navigateToScreen.value = result.data.message
                        // The email changed, so the stored session token is dropped
                        SharedPreference.clearToken(application.applicationContext)
                        verifySuccess.value = true
                    }
                    is ApiResult.Error -> {
                        isLoading.setValue(false)
                        // When dataException is null, observers receive null for the code and
                        // message, and false for the alert flag.
                        _statusCode.setValue(result.dataException?.code)
                        toastMessage.setValue(result.dataException?.message)
                        _shouldShowToast.setValue(result.dataException?.showAlert ?: false)
                        verifySuccess.value = false

                        // A 401 flags the screen to leave for the no-login path, while other error
                        // codes only report their message.
                        if (result.dataException?.code == 401){
                            isNavigateNoLogin.value = true
                        }
                    }
                    is ApiResult.Loading -> {

                    }
                }
            }
        }
    }

    /**
     * Sends the change-email request again with the given model, and reports the result through
     * the same events as verification.
     */
    fun resendOTPCode(userChangeEmailModel: UserChangeEmailModel) {
        isLoading.setValue(true)
        viewModelScope.launch {
            profileRepository.changeUserEmail(userChangeEmailModel).collect(){ result ->
                when(result) {
                    is ApiResult.Success -> {
                        isLoading.setValue(false)
                        _statusCode.setValue(result.data.code)
                        _successResend.setValue(true)
                        toastMessage.setValue(result.data.message)
                        _shouldShowToast.setValue(result.data.show_alert)
                    }
                    is ApiResult.Error -> {
                        isLoading.setValue(false)
                        _statusCode.setValue(result.dataException?.code)
                        _successResend.setValue(true)
                        toastMessage.setValue(result.dataException?.message)
                        _shouldShowToast.setValue(result.dataException?.showAlert ?: false)

                        if (result.dataException?.code == 401){
                            isNavigateNoLogin.value = true
                        }
                    }
                    is ApiResult.Loading -> {

                    }
                }
            }
        }
    }
}
