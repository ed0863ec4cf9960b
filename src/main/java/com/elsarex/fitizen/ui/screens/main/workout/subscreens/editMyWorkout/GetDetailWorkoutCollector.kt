/*
 * Applies each result of the workout-detail flow to EditMyWorkoutViewModel. On success it stores
 * the detail and converts each returned exercise with Exercises.ExerciseConvert. It replaces the
 * list, clears loading and publishes the response code, message and alert flag. On error it clears
 * loading, publishes the exception's fields and requests login navigation on code 401. Loading
 * emissions change nothing.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.editMyWorkout

import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.data.model.responseModel.Exercises
import com.elsarex.fitizen.utils.network.ApiResult

import kotlinx.coroutines.flow.FlowCollector

internal class GetDetailWorkoutCollector(
    private val viewModel: EditMyWorkoutViewModel,
) : FlowCollector<ApiResult<BaseResponseModel>> {
    override suspend fun emit(result: ApiResult<BaseResponseModel>) {
        when (result) {
            is ApiResult.Success -> {
                viewModel.workoutDetail.value = result.data.data.libraryWorkoutDetail
                val listDetailLibraryExercise = result.data.data.listExercise?.map {
                    Exercises.ExerciseConvert.fromListExerciseToExercise(
                        it
                    )
                }
                // A response without an exercise list keeps the current list, while an empty list
                // still replaces it.
                listDetailLibraryExercise?.let {
                    viewModel.listExercises.value = it
                }
                viewModel.isLoading.value = false
                viewModel._statusCode.value = result.data.code
                viewModel.toastMessage.value = result.data.message
                viewModel._shouldShowToast.value = result.data.show_alert
            }

            is ApiResult.Error -> {
                viewModel.isLoading.value = false
                viewModel._statusCode.value = result.dataException?.code
                viewModel.toastMessage.value = result.dataException?.message
                // Missing exception data gives a null code and message and no toast.
                viewModel._shouldShowToast.value = result.dataException?.showAlert ?: false
                // Sets the navigation flag only; this collector never clears it.
                if (result.dataException?.code == 401) {
                    viewModel.isNavigateNoLogin.value = true
                }
            }

            is ApiResult.Loading -> {}
        }
    }
}
