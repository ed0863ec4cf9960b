/*
 * Applies the result of the standard program detail request to CustomProgramDetailViewModel. A
 * success fills programDays, not the editable customProgramDays, and replaces programDetail. Both
 * success and error clear isLoading and publish the status code and toast fields.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.utils.network.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class DetailProgramCollector(
    private val model: CustomProgramDetailViewModel
) : FlowCollector<ApiResult<BaseResponseModel>> {
    override suspend fun emit(value: ApiResult<BaseResponseModel>) {
        when (value) {
            is ApiResult.Success -> {
                // The days sit in the nested data field of programDays; when that is null the
                // previous list stays.
                value.data.data.programDays.data?.let {
                    model.programDays.value = it
                }
                model.programDetail.value = value.data.data.programDetail
                model.isLoading.value = false
                model._statusCode.value = value.data.code
                model.toastMessage.value = value.data.message
                model._shouldShowToast.value = value.data.show_alert
            }
            is ApiResult.Error -> {
                model.isLoading.value = false
                model._statusCode.value = value.dataException?.code
                model.toastMessage.value = value.dataException?.message
                // A missing dataException leaves the code and message null and hides the alert.
                model._shouldShowToast.value = value.dataException?.showAlert ?: false
                // Only a 401 code raises isNavigateNoLogin.
                if (value.dataException?.code == 401)
                    model.isNavigateNoLogin.value = true
            }
            is ApiResult.Loading -> {

            }
        }
    }
}
