/*
 * Applies the result of an updateProgram request to CustomProgramDetailViewModel. Both success and
 * error clear isLoading and publish the status code and toast fields. A success also replaces
 * programDetail with the returned one and raises updateProgramSuccess.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.utils.network.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateProgramCollector(
    private val model: CustomProgramDetailViewModel
) : FlowCollector<ApiResult<BaseResponseModel>> {
    override suspend fun emit(value: ApiResult<BaseResponseModel>) {
        when (value) {
            is ApiResult.Success -> {
                model.isLoading.value = false
                model._statusCode.value = value.data.code
                model.toastMessage.value = value.data.message
                model._shouldShowToast.value = value.data.show_alert
                model.programDetail.value = value.data.data.programDetail
                // This collector never sets the flag back to false, and an error leaves it as it
                // was.
                model.updateProgramSuccess.value = true
            }
            is ApiResult.Error -> {
                model.isLoading.value = false
                model._statusCode.value = value.dataException?.code
                model.toastMessage.value = value.dataException?.message
                // A missing dataException leaves the code and message null and hides the alert.
                model._shouldShowToast.value = value.dataException?.showAlert ?: false
                if (value.dataException?.code == 401)
                    model.isNavigateNoLogin.value = true
            }
            is ApiResult.Loading -> {

            }
        }
    }
}
