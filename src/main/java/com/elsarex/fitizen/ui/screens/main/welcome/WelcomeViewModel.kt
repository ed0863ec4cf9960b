/*
 * Runs the first-login request through AuthRepository and exposes its outcome to the UI as a
 * loading flag, a one-shot status code, a one-shot message and a Compose state that says whether
 * to show a toast. firstLogin sets loading, then collects the repository flow in viewModelScope.
 * Success and Error emissions each clear loading and copy the code, message and alert flag from
 * their payload, while Loading emissions change nothing.
 */
package com.elsarex.fitizen.ui.screens.main.welcome

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsarex.fitizen.data.repository.auth.AuthRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class WelcomeViewModel @Inject constructor(
    private val authRepository: AuthRepository) : ViewModel() {

    val isLoading: MutableLiveData<Boolean> =
        MutableLiveData()


    val _statusCode = SingleLiveEvent<Int>()

    private val _shouldShowToast: MutableState<Boolean> = mutableStateOf(false)
    val shouldShowToast: MutableState<Boolean>
        get() = _shouldShowToast

    val toastMessage = SingleLiveEvent<String>()

    fun firstLogin() {
        // Set before launching, so the UI can show progress before the flow emits its first
        // result.
        isLoading.value = true
        viewModelScope.launch {
            authRepository.firstLogin().collect {
                when (it) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert
                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        // The Error payload may be null, in which case the code and message become
                        // null and the toast flag falls back to false.
                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.message
                        _shouldShowToast.value = it.dataException?.showAlert ?: false
                    }
                    is ApiResult.Loading -> {

                    }
                }
            }

        }
    }
}
