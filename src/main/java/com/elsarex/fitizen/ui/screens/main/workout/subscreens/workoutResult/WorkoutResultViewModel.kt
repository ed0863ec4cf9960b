/*
 * Fetches the detail of one workout process for the result screen and turns each emitted ApiResult
 * into UI state. getResult raises isLoading first, and the Success or Error branch lowers it. The
 * same branches fill the status code, toast message, toast flag and login-redirect fields declared
 * below the method, which the screen observes.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.workoutResult

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elsarex.fitizen.data.model.responseModel.DetailProcess
import com.elsarex.fitizen.data.repository.main.workout.WorkoutRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class WorkoutResultViewModel @Inject constructor(private val workoutRepository: WorkoutRepository) : ViewModel() {


    val detailProcess: MutableState<DetailProcess?> = mutableStateOf<DetailProcess?>(null)
    val isLoading = MutableLiveData<Boolean>()
    fun getResult(processId: Int, myProgram: Int?) {
        isLoading.value = true

        // Every call launches a new coroutine in viewModelScope, and the collection ends when the
        // ViewModel is cleared.
        viewModelScope.launch {
            workoutRepository.getDetailUserProcess(processId, myProgram).collect { result ->


                when (result) {
                    is ApiResult.Loading -> {

                    }

                    is ApiResult.Success -> {
                        // The response wraps the payload twice: the outer data is the response
                        // body and the inner data holds detailProcess.
                        detailProcess.value = result.data.data.detailProcess
                        isLoading.value = false
                        _statusCode.value = result.data.code
                        toastMessage.value = result.data.message
                        _shouldShowToast.value = result.data.show_alert
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        // If dataException is null, the status code, message and toast flag are
                        // all set to null.
                        _statusCode.value = result.dataException?.code
                        toastMessage.value = result.dataException?.message
                        _shouldShowToast.value = result.dataException?.showAlert
                        // Unauthorized: send the user to the login flow
                        if (result.dataException?.code == 401) {

                            // The code here never sets this flag back to false.
                            isNavigateNoLogin.value = true


                        }


                    }
                }
            }

        }
    }


    val _statusCode = SingleLiveEvent<Int?>()
    val _shouldShowToast = SingleLiveEvent<Boolean?>()
    /**
     * Read-only view of the same event object as _shouldShowToast.
     */
    val shouldShowToast: LiveData<Boolean?>
        get() = _shouldShowToast
    val toastMessage = SingleLiveEvent<String?>()
    val isNavigateNoLogin: MutableState<Boolean> = mutableStateOf<Boolean>(false)


}
