/*
 * Sends an email-change request through the profile repository and turns each result the
 * repository's flow emits into state the UI observes. changeUserEmail raises the loading flag,
 * then collects the flow in a coroutine. A Success stores the new address, status code, message,
 * alert flag and a success mark. An Error copies the same fields from the error body and flags a
 * move to login on a 401. SingleLiveEvent fields carry one-shot values, while the MutableState
 * flags keep their value until set again.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeEmail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.requestModel.UserChangeEmailModel
import com.elsarex.fitizen.data.repository.main.profile.ProfileRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class ChangeUserEmailViewModel @Inject constructor(
    private val profileRepository: ProfileRepository
) : ViewModel() {
    /**
     * Set true before the request starts and cleared only on Success or Error; Loading emissions
     * leave it unchanged.
     */
    val isLoading = MutableLiveData<Boolean>()

    val _statusCode = SingleLiveEvent<Int?>()
    val _shouldShowToast = SingleLiveEvent<Boolean?>()
    val shouldShowToast: LiveData<Boolean?> = _shouldShowToast
    val toastMessage = SingleLiveEvent<String?>()
    /**
     * Set true only when an error carries code 401. Nothing here resets it to false.
     */
    val isNavigateNoLogin: MutableState<Boolean> = mutableStateOf(false)

    val emailValue = SingleLiveEvent<String?>()

    /**
     * Becomes true after a Success and false after an Error, and keeps that value until the next
     * result.
     */
    val sendMailSuccess: MutableState<Boolean> = mutableStateOf(false)

    fun changeUserEmail(userChangeEmailModel: UserChangeEmailModel) {
        isLoading.value = true
        // Because it is launched in viewModelScope, the collection is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch {
            profileRepository.changeUserEmail(userChangeEmailModel)
                .collect { data ->
                    when (data) {
                        is ApiResult.Loading -> {

                        }

                        is ApiResult.Success -> {
                            isLoading.value = false
                            // The stored address is taken from the request itself, not from the
                            // response.
                            emailValue.value = userChangeEmailModel.new_email


                            _statusCode.value = data.data.code
                            toastMessage.value = data.data.data.message
                            _shouldShowToast.value = data.data.show_alert
                            sendMailSuccess.value = true
                        }

                        is ApiResult.Error -> {
                            isLoading.value = false

                            // Values are reset to null when no error body is present
                            _statusCode.value = data.dataException?.code
                            toastMessage.value = data.dataException?.errorData?.message
                            _shouldShowToast.value = data.dataException?.showAlert
                            sendMailSuccess.value = false
                            // For example, an error body with code 401 sets the status code to 401
                            // and the navigation flag. A missing error body gives a null code, so
                            // no navigation happens.
                            if (data.dataException?.code == 401) {
                                isNavigateNoLogin.value = true
                            }

                        }


                    }
                }
        }
    }

}
