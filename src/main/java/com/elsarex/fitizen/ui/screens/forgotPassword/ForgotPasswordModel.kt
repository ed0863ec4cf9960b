/*
 * Requests a forgot-password verification code through AuthRepository and exposes the outcome to
 * the screen as LiveData. sendForgotPasswordVerifyCode raises isLoading, then collects the
 * repository flow in viewModelScope. A Success publishes the response code, message and alert
 * flag, and emits the message as a navigation event. An Error publishes the exception's fields,
 * plus its error-data message, through emailIsExistedError. Loading emissions change nothing.
 */
package com.elsarex.fitizen.ui.screens.forgotPassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsarex.fitizen.data.model.requestModel.UserEmailModel
import com.elsarex.fitizen.data.repository.auth.AuthRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ForgotPasswordModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    private val _navigateToSuccessVerify = SingleLiveEvent<String>()
    val navigateToSuccessVerify: LiveData<String> get() = _navigateToSuccessVerify

    val emailIsExistedError = MutableLiveData<String?>()

    val _statusCode = SingleLiveEvent<Int>()
    val _shouldShowToast = SingleLiveEvent<Boolean>()
    val shouldShowToast: LiveData<Boolean> get() = _shouldShowToast
    val toastMessage = SingleLiveEvent<String?>()

    fun sendForgotPasswordVerifyCode(userEmailModel: UserEmailModel) {
        // This is set synchronously, before the coroutine starts. LiveData.value must be assigned
        // on the main thread, and viewModelScope runs on the main dispatcher, so the assignments
        // inside collect are valid too.
        isLoading.value = true
        viewModelScope.launch {
            authRepository.sendForgotPasswordVerifyCode(userEmailModel).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.message
                        _shouldShowToast.value = result.data.show_alert
                        // Navigation fires on every Success, whatever the code or alert flag are.
                        _navigateToSuccessVerify.value = result.data.message
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        // Without a dataException, these are set to null (the alert flag to false).
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.message
                        _shouldShowToast.value = result.dataException?.showAlert ?: false
                        // Only the error branch writes this, so a later Success leaves the
                        // previous error text in place.
                        emailIsExistedError.value = result.dataException?.errorData?.message
                    }

                    is ApiResult.Loading -> Unit
                }
            }
        }
    }
}
