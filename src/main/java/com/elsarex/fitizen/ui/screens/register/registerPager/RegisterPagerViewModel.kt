/*
 * Keeps the values gathered across the registration steps as Compose state, and submits a profile
 * update through AuthRepository. updateUserInfo collects the repository flow in viewModelScope. It
 * turns each result into LiveData signals: loading state, status code, toast text, alert flag and
 * a home-screen navigation event. Only a Success result stores the returned user info and marks
 * registration complete in SharedPreference.
 */
package com.elsarex.fitizen.ui.screens.register.registerPager

import android.app.Application

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.requestModel.UserInfoModel
import com.elsarex.fitizen.data.model.requestModel.UserUpdatedInfo
import com.elsarex.fitizen.data.repository.auth.AuthRepository
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class RegisterPagerViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val application: Application
) : ViewModel() {

    /**
     * Observers see true from the first emission of the update flow until a Success or Error
     * result clears it.
     */
    val isLoading = MutableLiveData<Boolean>()


    /**
     * Form fields start empty and are only read or written from outside this class; updateUserInfo
     * takes its payload as a parameter rather than reading them.
     */
    val userAge = mutableStateOf("")
    val userGender = mutableStateOf("")
    val userHeight = mutableStateOf("")
    val userHeightInch = mutableStateOf("")
    val userWeight = mutableStateOf("")
    val userWeightUnit = mutableStateOf("")
    val userHeightUnit = mutableStateOf("")
    val userActivityLevel = mutableStateOf("")
    val userWorkOutFrequency = mutableIntStateOf(-1)
    val userWorkOutFrequencySpecific = mutableStateOf<List<Int>>(emptyList())
    /**
     * Null until a successful update stores the user info returned by the server; an Error leaves
     * the previous value in place.
     */
    val userInfo = mutableStateOf<UserInfoModel?>(null)


    val _statusCode= SingleLiveEvent<Int>()
    val _shouldShowToast= SingleLiveEvent<Boolean>()
    val shouldShowToast: LiveData<Boolean> get() = _shouldShowToast
    val toastMessage= SingleLiveEvent<String?>()


    private val _navigateToHomeScreen=SingleLiveEvent<String>()
    val navigateToHomeScreen:LiveData<String> get() =_navigateToHomeScreen



    fun updateUserInfo(userUpdatedInfo: UserUpdatedInfo) {
        viewModelScope.launch {
            authRepository.updateProfile(userUpdatedInfo).collect {
                // Set on every emission, including Loading, which has an empty branch, so the flag
                // stays true until a Success or Error arrives.
                isLoading.value = true
                when (it) {
                    is ApiResult.Success -> {
                        userInfo.value=it.data.data.userInfo

                        isLoading.value = false
                        _statusCode.value = it.data.code
                        toastMessage.value = it.data.message
                        _shouldShowToast.value = it.data.show_alert
                        // The navigation event carries the server message as its payload, the same
                        // text posted to toastMessage just above.
                        _navigateToHomeScreen.value=it.data.message
                        // Written only on Success, after every event has been posted; an Error
                        // leaves the stored completion flag as it was.
                        SharedPreference.setCompleteRegister(application.applicationContext,true)

                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                       // When dataException is null, the code and message are posted as null and
                       // the alert flag as false.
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
