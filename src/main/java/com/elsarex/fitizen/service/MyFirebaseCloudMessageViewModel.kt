/*
 * A view model that sends this device's push token to the backend through `AuthRepository`. It
 * builds a `RegisterDeviceTokenRequest` holding the device's build details and the token, then
 * collects the returned flow in `viewModelScope` so that the request runs.
 */
package com.elsarex.fitizen.service

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsarex.fitizen.data.model.requestModel.RegisterDeviceTokenRequest
import com.elsarex.fitizen.data.repository.auth.AuthRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class MyFirebaseCloudMessageViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    fun registerDeviceToken(token: String) {
        viewModelScope.launch {

            // The repository call returns a flow, so nothing is sent until `collect` runs below;
            // the fields come from `Build` at the moment of the call.
            val result = authRepository.registerDeviceToken(
                RegisterDeviceTokenRequest(
                    appVersion = "1.5-product",
                    osName = Build.MODEL,
                    osVersion = Build.VERSION.SDK_INT.toString(),
                    token = token
                )
            )
            // The response is collected but not used
            result.collect {
            }
        }
    }
}
