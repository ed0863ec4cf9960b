/*
 * Applies each result of the update-workout flow to EditMyWorkoutViewModel. Success clears
 * loading, publishes the response code, message and alert flag, and sets updateWorkoutSuccess
 * true. Error does the same from the exception data, sets updateWorkoutSuccess false and requests
 * login navigation on code 401. Loading emissions are ignored.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import com.elsarex.fitizen.data.model.responseModel.CreateWorkoutResponseModel
import com.elsarex.fitizen.utils.network.ApiResult

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateWorkoutCollector(
    private val viewModel: EditMyWorkoutViewModel,
) : FlowCollector<ApiResult<CreateWorkoutResponseModel>> {
    override suspend fun emit(result: ApiResult<CreateWorkoutResponseModel>) {
        when (result) {
            is ApiResult.Success -> {
                viewModel.isLoading.value = false
                viewModel._statusCode.value = result.data.code
                viewModel.toastMessage.value = result.data.message
                viewModel._shouldShowToast.value = result.data.show_alert
                // Only the error branch below resets this to false.
                viewModel.updateWorkoutSuccess.value = true
            }

            is ApiResult.Error -> {
                viewModel.isLoading.value = false
                viewModel._statusCode.value = result.dataException?.code
                viewModel.toastMessage.value = result.dataException?.message
                // A null exception gives a null code and message and hides the toast.
                viewModel._shouldShowToast.value = result.dataException?.showAlert ?: false
                viewModel.updateWorkoutSuccess.value = false
                if (result.dataException?.code == 401) {
                    viewModel.isNavigateNoLogin.value = true
                }
            }

            is ApiResult.Loading -> {}
        }
    }
}
