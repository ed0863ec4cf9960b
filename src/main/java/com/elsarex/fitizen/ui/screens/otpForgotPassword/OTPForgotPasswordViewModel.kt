/*
 * Runs the forgot-password OTP screen: one call submits the code with the new password, and the
 * other asks for a new code by email. Each call sets isLoading, collects the repository flow in
 * viewModelScope, and turns Success or Error into LiveData values that the screen observes.
 * Loading emissions are ignored. Both calls write the same status-code, toast-message and
 * alert-flag fields, so whichever response arrives last overwrites the others.
 */
package com.elsarex.fitizen.ui.screens.otpForgotPassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.requestModel.UserEmailModel
import com.elsarex.fitizen.data.model.requestModel.UserResetPasswordModel
import com.elsarex.fitizen.data.repository.auth.AuthRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import javax.inject.Inject

import kotlinx.coroutines.launch

class OTPForgotPasswordViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()

    private val _navigateToSuccessVerify = SingleLiveEvent<String>()
    val navigateToSuccessVerify: LiveData<String>
        get() = _navigateToSuccessVerify

    /**
     * Set only on the verify error path, from the error's nested message, and never cleared on
     * success, so an old error text stays until the next failure replaces it.
     */
    val wrongOtpValue = MutableLiveData<String>()

    /**
     * Shared by both calls; holds the code from the most recent response, or null when an error
     * carries no exception.
     */
    val _statusCode = SingleLiveEvent<Int>()

    val _successResend = SingleLiveEvent<Boolean>()

    val _shouldShowToast = SingleLiveEvent<Boolean>()
    val shouldShowToast: LiveData<Boolean>
    get() = _shouldShowToast

    val toastMessage = SingleLiveEvent<String>()

    fun handleVerifyOTPCode(userResetPasswordModel: UserResetPasswordModel) {
        isLoading.value = true
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning .value directly from inside
            // collect is allowed here.
            authRepository.resetPassword(userResetPasswordModel).collect { response ->
                when (response) {
                    is ApiResult.Success -> {
                        // isLoading is cleared on both Success and Error, but not on Loading, so a
                        // flow that only emits Loading leaves the spinner on.
                        isLoading.value = false
                        _statusCode.value = response.data.code
                        toastMessage.value = response.data.message
                        _shouldShowToast.value = response.data.show_alert
                        // Navigation fires only on success and carries the server message, after
                        // the toast fields are posted.
                        _navigateToSuccessVerify.value = response.data.message                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        // The exception may be null, in which case code and message are posted as
                        // null and the alert flag as false.
                        _statusCode.value = response.dataException?.code
                        toastMessage.value = response.dataException?.message
                        _shouldShowToast.value = response.dataException?.showAlert ?: false
                        wrongOtpValue.value = response.dataException?.errorData?.message
                    }
                    is ApiResult.Loading -> {

                    }
                }
            }
        }
    }

    /**
     * Resends the code to the email; it never navigates and never touches wrongOtpValue.
     */
    fun sendForgotPasswordVerifyCode(userEmailModel: UserEmailModel) {
        isLoading.value = true
        viewModelScope.launch {
            authRepository.sendForgotPasswordVerifyCode(userEmailModel).collect { response ->
                when (response) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        _successResend.value = true
                        _statusCode.value = response.data.code
                        toastMessage.value = response.data.message
                        _shouldShowToast.value = response.data.show_alert
                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        _successResend.value = true
                        _statusCode.value = response.dataException?.code
                        toastMessage.value = response.dataException?.message
                        _shouldShowToast.value = response.dataException?.showAlert ?: false
                    }
                    is ApiResult.Loading -> {

                    }
                }
            }
        }
    }
}
