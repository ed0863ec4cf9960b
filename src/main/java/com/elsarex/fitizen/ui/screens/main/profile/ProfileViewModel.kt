/*
 * Exposes the profile screen's server calls (load profile, log out, change unit and language, save
 * reminders) as coroutines on viewModelScope, and exposes the per-weekday reminder state that the
 * screen edits. Each call sets isLoading before it starts and collects the repository flow.
 * Success and Error both clear isLoading and write the shared status-code, toast-message and
 * toast-flag fields, so the screen sees whichever call finished last. An Error with code 401 from
 * any call sets isNavigateNoLogin. updateUnit always reloads the profile after success, and
 * updateReminder does so when getProfile is true.
 */
package com.elsarex.fitizen.ui.screens.main.profile

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsarex.fitizen.data.model.requestModel.UpdateReminderRequest
import com.elsarex.fitizen.data.model.requestModel.UserInfoModel
import com.elsarex.fitizen.data.repository.main.profile.ProfileRepository
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult
import javax.inject.Inject
import kotlinx.coroutines.launch

class ProfileViewModel @Inject constructor(
    private val profileRepository: ProfileRepository, private val application: Application
) : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()

    /**
     * Written by all four calls; on Error it becomes null when the result carries no
     * dataException.
     */
    val _statusCode = SingleLiveEvent<Int>()

    /**
     * Holds the server's show_alert or showAlert flag, which tells the screen whether to show
     * toastMessage.
     */
    val _shouldShowToast = SingleLiveEvent<Boolean>()
    val shouldShowToast: LiveData<Boolean>
        get() = _shouldShowToast

    /**
     * Only onLogout writes this, and it receives the server's success message text rather than a
     * screen name.
     */
    val _navigateToScreen = SingleLiveEvent<String>()
    val navigateToScreen: LiveData<String>
        get() = _navigateToScreen

    val toastMessage = SingleLiveEvent<String>()
    /**
     * Set to true or false by every finished updateUnit. As plain MutableLiveData, it keeps the
     * last outcome for new observers.
     */
    val isUpdateUnitSuccess = MutableLiveData<Boolean>()

    /**
     * Compose state that any 401 error sets to true. Nothing in this class resets it to false.
     */
    val isNavigateNoLogin = mutableStateOf(false)

    /**
     * Stays null until the first successful viewUserProfile.
     */
    val userProfile = mutableStateOf<UserInfoModel?>(null)

    /**
     * Maps weekday names to reminder time strings, all starting at "00:00 AM". The keys passed to
     * setDayData must match these names exactly.
     */
    var days = mutableStateOf(
        mapOf(
            "Monday" to "00:00 AM",
            "Tuesday" to "00:00 AM",
            "Wednesday" to "00:00 AM",
            "Thursday" to "00:00 AM",
            "Friday" to "00:00 AM",
            "Saturday" to "00:00 AM",
            "Sunday" to "00:00 AM"
        )
    )

    /**
     * Whether each weekday's reminder is on, all off at first; keyed by the same names as days.
     */
    var daysEnable = mutableStateOf(
        mapOf(
            "Monday" to false,
            "Tuesday" to false,
            "Wednesday" to false,
            "Thursday" to false,
            "Friday" to false,
            "Saturday" to false,
            "Sunday" to false
        )
    )



    /**
     * Filled from the locale field of a successful profile response.
     */
    val locale = SingleLiveEvent<String>()

    fun viewUserProfile() {
        // Set before the launch so loading shows at once. Loading emissions leave it true until
        // Success or Error arrives.
        isLoading.value = true
        viewModelScope.launch {
            profileRepository.viewProfile().collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        locale.value = result.data.locale
                        userProfile.value = result.data.data.userInfo
                        // Stores the current subscription as a string, or null if the profile or
                        // currentSub is null.
                        SharedPreference.setUserCurrentSub(
                            application, userProfile.value?.currentSub?.toString()
                        )
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.data.message
                        _shouldShowToast.value = result.data.show_alert
                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.errorData?.message
                        _shouldShowToast.value = result.dataException?.showAlert
                        if (result.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }
                    is ApiResult.Loading -> {
                    }
                }
            }
        }

    }

    /**
     * Stored preferences are cleared only on success, after the navigation event is posted; after
     * an error they are kept.
     */
    fun onLogout() {
        isLoading.value = true
        viewModelScope.launch {
            profileRepository.logout().collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.data.message
                        _shouldShowToast.value = result.data.show_alert
                        _navigateToScreen.value = result.data.data.message
                        SharedPreference.clearDataWhenLogout(application.applicationContext)
                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.errorData?.message
                        _shouldShowToast.value = result.dataException?.showAlert
                        if (result.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }
                    is ApiResult.Loading -> {
                    }
                }
            }
        }

    }

    /**
     * The unit and language are saved locally only after the server accepts them. On failure,
     * local preferences stay unchanged.
     */
    fun updateUnit(distanceUnit: String, language: String) {
        isLoading.value = true
        viewModelScope.launch {
            profileRepository.updateUnit(distanceUnit, language).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.data.message
                        _shouldShowToast.value = result.data.show_alert
                        SharedPreference.setDistanceUnit(
                            application.applicationContext, distanceUnit
                        )
                        SharedPreference.setLanguage(application.applicationContext, language)
                        isUpdateUnitSuccess.value = true
                        // Starts a second coroutine that sets isLoading back to true until the
                        // profile response arrives.
                        viewUserProfile()
                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.errorData?.message
                        _shouldShowToast.value = result.dataException?.showAlert
                        isUpdateUnitSuccess.value = false
                        if (result.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }
                    is ApiResult.Loading -> {
                    }
                }
            }
        }

    }

    /**
     * The profile is reloaded only when getProfile is true; it defaults to false.
     */
    fun updateReminder(
        updateReminderRequest: UpdateReminderRequest, getProfile: Boolean = false
    ) {
        isLoading.value = true
        viewModelScope.launch {
            profileRepository.updateReminder(updateReminderRequest).collect { result ->
                when (result) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.data.message
                        _shouldShowToast.value = result.data.show_alert
                        if (getProfile){
                            viewUserProfile()
                        }
                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.errorData?.message
                        _shouldShowToast.value = result.dataException?.showAlert
                        if (result.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }
                    is ApiResult.Loading -> {
                    }
                }
            }
        }
    }

    /**
     * Builds a fresh map instead of changing the old one, so assigning it replaces the state value
     * and the screen recomposes. For example, setDayData("Monday", "07:30 AM") yields seven
     * entries with only Monday changed. An unknown key adds an eighth entry.
     */
    fun setDayData(key: String, value: String) {
        val newMap = mutableMapOf<String, String>()
        newMap.putAll(days.value)
        newMap[key] = value
        days.value = newMap
    }

    /**
     * Uses the same copy-and-replace method as setDayData, for the on/off flags.
     * setDayEnableData("Sunday", true) turns only Sunday on.
     */
    fun setDayEnableData(key: String, value: Boolean) {
        val newMap = mutableMapOf<String, Boolean>()
        newMap.putAll(daysEnable.value)
        newMap[key] = value
        daysEnable.value = newMap
    }

}
