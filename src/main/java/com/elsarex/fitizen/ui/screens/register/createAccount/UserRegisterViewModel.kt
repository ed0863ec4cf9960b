/*
 * Runs account registration and turns each result into observable UI state. userRegister collects
 * the repository's result stream inside viewModelScope and handles every emission on the main
 * thread. Success and Error results each post a status code, a message and a show-alert flag to
 * their own LiveData fields. Only Success fills the registration response, and only Error fills
 * the email error. The form fields are plain Compose state that the screen reads and writes.
 */
package com.elsarex.fitizen.ui.screens.register.createAccount

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.requestModel.UserRegisterInfoModel
import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.data.repository.auth.AuthRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserRegisterViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Set only on a Success result; error outcomes reach observers through _statusCode,
     * toastMessage, _shouldShowToast and emailIsExistedError instead.
     */
    internal val _userRegisterResponse = SingleLiveEvent<BaseResponseModel?>()
    val userRegisterResponse: LiveData<BaseResponseModel?> get() = _userRegisterResponse

    /**
     * userRegister never reads these fields, so the caller must build the UserRegisterInfoModel
     * from them.
     */
    val firstName: MutableState<String> = mutableStateOf("")
    val lastName: MutableState<String> = mutableStateOf("")
    val userEmail: MutableState<String> = mutableStateOf("")
    val userPassword: MutableState<String> = mutableStateOf("")
    val confirmPassword: MutableState<String> = mutableStateOf("")
    val isCheckedBox: MutableState<Boolean> = mutableStateOf(false)

    val isLoading = MutableLiveData<Boolean>()
    val emailIsExistedError = MutableLiveData<String?>()
    val _statusCode = SingleLiveEvent<Int?>()
    val _shouldShowToast = SingleLiveEvent<Boolean?>()
    val shouldShowToast: LiveData<Boolean?> get() = _shouldShowToast
    val toastMessage = SingleLiveEvent<String?>()

    fun userRegister(userRegisterInfo: UserRegisterInfoModel) {
        viewModelScope.launch {
            authRepository.accountRegister(userRegisterInfo).collect { result ->
                withContext(Dispatchers.Main) {
                    // Set true for every emission before branching, so a Loading emission leaves
                    // it true until a later Success or Error clears it.
                    isLoading.value = true
                    when (result) {
                        is ApiResult.Success -> {
                            isLoading.value = false
                            _statusCode.value = result.data.code
                            toastMessage.value = result.data.message
                            _shouldShowToast.value = result.data.show_alert
                            _userRegisterResponse.value = result.data
                        }

                        is ApiResult.Error -> {
                            isLoading.value = false
                            // Each error field is read through a safe call, so a null
                            // dataException posts null to every observer rather than throwing.
                            _statusCode.value = result.dataException?.code
                            toastMessage.value = result.dataException?.message
                            _shouldShowToast.value = result.dataException?.showAlert
                            emailIsExistedError.value = result.dataException?.errorData?.message
                        }

                        is ApiResult.Loading -> {
                            // Loading state was already set above
                        }
                    }
                }
            }
        }
    }
}
