/*
 * Turns each result of the repository's reset flow into LiveData for the screen. Loading is
 * switched on before the request starts. Success and Error results both switch loading off and
 * publish the status code, message and alert flag. Only Success also posts the navigation event,
 * carrying the server message, and Loading results change nothing.
 */
package com.elsarex.fitizen.ui.screens.resetPassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsarex.fitizen.data.model.requestModel.UserResetPasswordModel
import com.elsarex.fitizen.data.repository.auth.AuthRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Sends the new password with the e-mail and OTP of the reset flow.
 */
@HiltViewModel
class ResetPasswordViewmodel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    private val _isLoading = MutableLiveData<Boolean>()
    fun isLoading(): LiveData<Boolean> = _isLoading

    private val _navigateToSuccessVerify = SingleLiveEvent<String>()
    val navigateToSuccessVerify: LiveData<String> get() = _navigateToSuccessVerify

    /**
     * This event and the two below are public and mutable, so the screen reads them directly.
     */
    val _statusCode = SingleLiveEvent<Int>()
    val _shouldShowToast = SingleLiveEvent<Boolean>()
    val shouldShowToast: LiveData<Boolean> get() = _shouldShowToast
    val toastMessage = SingleLiveEvent<String>()

    fun resetPassword(userResetPasswordModel: UserResetPasswordModel) {
        // Set before launch, so the screen can show loading before any result arrives.
        _isLoading.value = true
        viewModelScope.launch {
            // Collects until the flow completes; the collection is cancelled along with
            // viewModelScope when the ViewModel is cleared.
            authRepository.resetPassword(userResetPasswordModel).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        _isLoading.value = false
                        _statusCode.value = result.data.code
                        // The toast message and alert flag are set before the navigation event, so
                        // observers see them first.
                        toastMessage.value = result.data.message
                        _shouldShowToast.value = result.data.show_alert
                        _navigateToSuccessVerify.value = result.data.message
                    }

                    is ApiResult.Error -> {
                        _isLoading.value = false
                        // If dataException is null, the code and message become null and the alert
                        // flag falls back to false.
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.message
                        _shouldShowToast.value = result.dataException?.showAlert ?: false
                    }

                    is ApiResult.Loading -> Unit
                }
            }
        }
    }
}
