/*
 * Runs the email OTP confirmation screen. Each of its two methods collects a repository flow in
 * viewModelScope and turns every ApiResult into LiveData fields that the screen observes. Both
 * methods write to the shared isLoading, _statusCode, toastMessage and _shouldShowToast fields, so
 * the request that emits last decides what the screen shows. A successful OTP check stores the
 * returned token and a register flag in SharedPreference before it fires the navigation event.
 */
package com.elsarex.fitizen.ui.screens.register.emailConfirmOTP

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsarex.fitizen.data.model.requestModel.UserConfirmEmailOTPModel
import com.elsarex.fitizen.data.model.requestModel.UserRegisterInfoModel
import com.elsarex.fitizen.data.repository.auth.AuthRepository
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The Application is kept only to supply a context to the SharedPreference calls.
 */
class EmailConfirmViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val application: Application
) : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    private val _navigateToSuccessVerify = SingleLiveEvent<String>()
    val navigateToSuccessVerify: LiveData<String> get() = _navigateToSuccessVerify
    val _statusCode = SingleLiveEvent<Int>()

    val _shouldShowToast = SingleLiveEvent<Boolean>()
    val shouldShowToast: LiveData<Boolean> get() = _shouldShowToast
    /**
     * This is set only on the verify error path and is never cleared, so an old OTP error stays
     * visible after a later success.
     */
    val wrongOtpValue = MutableLiveData<String>()
    val _successResend = SingleLiveEvent<Boolean>()
    val toastMessage = SingleLiveEvent<String>()

    fun userOTPCodeVerify(userConfirmData: UserConfirmEmailOTPModel) {
        viewModelScope.launch {
            // Each call starts a new coroutine, so two quick calls run their collections at the
            // same time and their emissions can interleave on the shared fields.
            authRepository.verifySignUpOTP(userConfirmData).collect { result ->
                // Every emission starts in the loading state; finished results clear it.
                isLoading.value = true
                when (result) {
                    is ApiResult.Loading -> {
                    }

                    is ApiResult.Success -> {
                        isLoading.value = false
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.message
                        _shouldShowToast.value = result.data.show_alert
                        // The token sits two levels down in the response. It is saved before the
                        // navigation event fires, so anything reacting to that event can already
                        // read it.
                        SharedPreference.setToken(
                            application.applicationContext, result.data.data.token
                        )
                        // The register flag is stored as false after OTP verification succeeds.
                        SharedPreference.setCompleteRegister(application.applicationContext, false)
                        _navigateToSuccessVerify.value = result.data.message
                    }

                    is ApiResult.Error -> {
                        // With no dataException, every field here is set to null (the alert flag to
                        // false) rather than left unchanged.
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.message
                        _shouldShowToast.value = result.dataException?.showAlert ?: false
                        wrongOtpValue.value = result.dataException?.errorData?.message
                        isLoading.value = false
                    }
                }
            }
        }
    }

    fun userRegister(userRegisterInfo: UserRegisterInfoModel) {
        viewModelScope.launch {
            authRepository.accountRegister(userRegisterInfo).collect { result ->
                // Every emission starts in the loading state; finished results clear it.
                isLoading.value = true
                when (result) {
                    is ApiResult.Loading -> {
                    }

                    is ApiResult.Success -> {
                        isLoading.value = false
                        // The outcome is published before the status and message fields. Code
                        // watching it sees the result before the toast text changes.
                        _successResend.value = true
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.message
                        _shouldShowToast.value = result.data.show_alert
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        // Unlike the verify path, the error path here also reports failure through
                        // _successResend.
                        _successResend.value = false
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.message
                        _shouldShowToast.value = result.dataException?.showAlert ?: false
                    }
                }
            }
        }
    }
}
