/*
 * Loads three lists for a workout screen (activity levels, the user's workouts and programs), each
 * by collecting a repository Flow in viewModelScope. Each loader sets isLoading before launching.
 * On Success or Error it writes the shared status code, toast message and toast flag, so the call
 * that finishes last decides what those fields hold. Compose reads the list states, while the
 * SingleLiveEvent fields carry one-shot feedback. A 401 error from any loader sets
 * isNavigateNoLogin.
 */
package com.elsarex.fitizen.ui.screens.main.workout

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.responseModel.ActivityLevelsList
import com.elsarex.fitizen.data.model.responseModel.MyWorkout
import com.elsarex.fitizen.data.model.responseModel.ProgramData
import com.elsarex.fitizen.data.repository.auth.AuthRepository
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import javax.inject.Inject

import kotlinx.coroutines.launch

class WorkoutViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val workoutRepository: WorkoutRepository
) : ViewModel() {

    /**
     * Null means no list has been stored yet. The loaders replace it with the list from the
     * response.
     */
    val activityLevels = mutableStateOf<List<ActivityLevelsList>?>(null)
    val myWorkouts = mutableStateOf<List<MyWorkout?>?>(null)
    val myPrograms = mutableStateOf<List<ProgramData?>?>(null)
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Holds the code of the latest response from any of the three loaders, whether it succeeded or
     * failed.
     */
    val _statusCode = SingleLiveEvent<Int?>()
    val _shouldShowToast = SingleLiveEvent<Boolean?>()
    val toastMessage = SingleLiveEvent<String?>()
    /**
     * Read-only LiveData view of the toast flag for observers.
     */
    val shouldShowToast: LiveData<Boolean?>
        get() = _shouldShowToast
    val isNavigateNoLogin = mutableStateOf(false)

    // The JVM name keeps this loader apart from the activityLevels property getter.
    @JvmName("getActivityLevels_2")
    fun getActivityLevels() {
        // Set before the coroutine starts, so the flag is already true when this function returns.
        isLoading.value = true
        viewModelScope.launch {
            // Loading emissions do nothing, because isLoading is already true.
            authRepository.getActivityLevels().collect { result ->
                when (result) {
                    is ApiResult.Loading -> {
                    }
                    is ApiResult.Success -> {
                        activityLevels.value = result.data.data.activityLevels
                        isLoading.value = false
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.message
                        _shouldShowToast.value = result.data.show_alert
                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        // If dataException is null, the code, message and flag all become null,
                        // and no login navigation happens.
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.message
                        // Unlike the other two loaders, a missing flag stays null here instead of
                        // becoming false.
                        _shouldShowToast.value = result.dataException?.showAlert
                        if (result.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }
                }
            }
        }
    }

    // The JVM name keeps this loader apart from the myWorkouts property getter.
    @JvmName("getMyWorkouts_2")
    fun getMyWorkouts() {
        isLoading.value = true
        viewModelScope.launch {
            workoutRepository.getMyWorkout(null).collect { result ->
                when (result) {
                    is ApiResult.Loading -> {
                    }
                    is ApiResult.Success -> {
                        // Any null along this chain (response body, workouts or their data) yields
                        // null.
                        val data = result.data.data?.workouts?.data
                        // A null list keeps the previously loaded workouts rather than clearing
                        // them.
                        if (data != null) {
                            myWorkouts.value = data
                        }
                        isLoading.value = false
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.message
                        _shouldShowToast.value = result.data.showAlert
                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.message
                        // The comparison turns a null flag into false, so observers get a Boolean,
                        // never null.
                        _shouldShowToast.value = result.dataException?.showAlert == true
                        if (result.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }
                }
            }
        }
    }

    // The JVM name keeps this loader apart from the myPrograms property getter.
    @JvmName("getMyPrograms_2")
    fun getMyPrograms() {
        isLoading.value = true
        viewModelScope.launch {
            workoutRepository.getMyPrograms(null).collect { result ->
                when (result) {
                    is ApiResult.Loading -> {
                    }
                    is ApiResult.Success -> {
                        // The body and programs are read without null checks. Only the final list
                        // is tested.
                        val data = result.data.data.programs.data
                        if (data != null) {
                            myPrograms.value = data
                        }
                        isLoading.value = false
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.message
                        _shouldShowToast.value = result.data.show_alert
                    }
                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.message
                        _shouldShowToast.value = result.dataException?.showAlert == true
                        // Reads back the code just stored on the line above rather than reading
                        // dataException directly.
                        if (_statusCode.value == 401) {
                            isNavigateNoLogin.value = true
                        } else if (_statusCode.value == 403) {
                            // A 403 stores an empty list rather than null, so the state reads as
                            // loaded with no programs.
                            myPrograms.value = listOf()
                        }
                    }
                }
            }
        }
    }
}
