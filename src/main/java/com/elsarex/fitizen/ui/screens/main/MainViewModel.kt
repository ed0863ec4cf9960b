/*
 * Sends this device's Firebase messaging token, model and OS level to the backend, and fetches app
 * information that includes the app version. Each request sets isLoading to true, then collects an
 * ApiResult flow from AuthRepository inside viewModelScope. On Success or Error it copies the
 * code, message and alert flag into observable state that the UI reads. Both requests write the
 * same status, message and toast fields, so the result that arrives last wins. ApiResult variants
 * other than Success and Error change nothing, so isLoading stays true.
 */
package com.elsarex.fitizen.ui.screens.main

import android.app.Application
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsarex.fitizen.data.model.requestModel.RegisterDeviceTokenRequest
import com.elsarex.fitizen.data.repository.auth.AuthRepository
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val application: Application
) : ViewModel() {

    val isLoading = MutableLiveData<Boolean>() // Loading State
    /**
     * Set once per Success or Error from either request, and null when an Error carries no
     * dataException.
     */
    val _statusCode = SingleLiveEvent<Int?>() // Response Code
    private val _shouldShowToast = mutableStateOf(false) // Alert show or not
    /**
     * Exposed as MutableState rather than read-only State, so UI code can set it back to false
     * after showing the alert.
     */
    val shouldShowToast: MutableState<Boolean>
        get() = _shouldShowToast
    val appVersion = mutableStateOf<Int?>(null) // app Version
    val toastMessage = SingleLiveEvent<String?>() // Response Message

    /*-----------------------------------------------------------------------
    Register deviceToken
    -------------------------------------------------------------------------*/
    // fetch the Device token
    fun registerDeviceToken() {
        // The token arrives later through the listener. If the fetch fails, nothing happens:
        // isLoading is never set and no request is sent.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                registerDeviceTokenWithApi(token)
            }
        }
    }

    // device token submit in api body with this function
    private fun registerDeviceTokenWithApi(token: String) {
        isLoading.value = true
        val manufacturer: String = android.os.Build.MODEL
        // The SDK level is sent as text, so level 34 becomes "34".
        val os = Build.VERSION.SDK_INT.toString()
        viewModelScope.launch {
            authRepository.registerDeviceToken(
                RegisterDeviceTokenRequest(
                    "1.5-product",
                    manufacturer,
                    os,
                    token
                )
            ).collect { hitData ->
                when (hitData) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        _statusCode.value = hitData.data.code
                        toastMessage.value = hitData.data.message
                        _shouldShowToast.value = hitData.data.show_alert
                        // The registered flag is stored only on Success, so an Error leaves any
                        // earlier value unchanged.
                        SharedPreference.setRegisterDeviceToken(application.applicationContext, true)


                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = hitData.dataException?.code
                        toastMessage.value = hitData.dataException?.message
                        // A missing exception or alert flag falls back to false, so no toast is
                        // shown.
                        _shouldShowToast.value = hitData.dataException?.showAlert ?: false
                    }

                    else -> {}
                }
            }

        }
    }

    /*---------------------------------------------------------------
    getAppInformation
    --------------------------------------------------------------*/
    fun getAppInformation() {
        isLoading.value = true
        viewModelScope.launch {
            authRepository.getAppInformation().collect { hitData ->
                when (hitData) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        // Both settings and appVersion may be null, and then appVersion is cleared
                        // to null.
                        appVersion.value = hitData.data.data.settings?.appVersion
                        _statusCode.value = hitData.data.code
                        toastMessage.value = hitData.data.message
                        _shouldShowToast.value = hitData.data.show_alert
                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = hitData.dataException?.code
                        toastMessage.value = hitData.dataException?.message
                        _shouldShowToast.value = hitData.dataException?.showAlert ?: false
                    }

                    else -> {}
                }
            }
        }
    }
}
