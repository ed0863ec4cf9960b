/*
 * Applies the result of the custom program detail request to the shared state of
 * CustomProgramDetailViewModel. A success fills the editable day list, programDetail and
 * canNotUpdate. Both success and error clear isLoading and publish the status code and toast
 * fields. The view model passes itself in when it collects the repository flow.
 */
package com.elsarex.fitizen.ui.screens.main.workout.subscreens.customPrograms

import com.elsarex.fitizen.data.model.requestModel.CustomProgramDayData
import com.elsarex.fitizen.data.model.responseModel.ProgramDetailResponseModel
import com.elsarex.fitizen.utils.network.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class CustomProgramDetailCollector(
    private val model: CustomProgramDetailViewModel
) : FlowCollector<ApiResult<ProgramDetailResponseModel>> {
    override suspend fun emit(value: ApiResult<ProgramDetailResponseModel>) {
        when (value) {
            is ApiResult.Success -> {
                // A null day list leaves customProgramDays as it was; otherwise the response days
                // are converted into the editable CustomProgramDayData form.
                value.data.data.programDays?.let {
                    model.customProgramDays.value =
                        CustomProgramDayData.toCustomProgramDayData(it)
                }
                model.programDetail.value = value.data.data.programDetail
                model.canNotUpdate.value = value.data.data.canNotUpdate
                model.isLoading.value = false
                model._statusCode.value = value.data.code
                model.toastMessage.value = value.data.message
                model._shouldShowToast.value = value.data.show_alert
            }
            is ApiResult.Error -> {
                model.isLoading.value = false
                // dataException may be null, so the code and message can be null and the alert
                // flag falls back to false.
                model._statusCode.value = value.dataException?.code
                model.toastMessage.value = value.dataException?.message
                model._shouldShowToast.value = value.dataException?.showAlert ?: false
                // Only a 401 code raises isNavigateNoLogin; other codes reach the screen only
                // through the toast fields.
                if (value.dataException?.code == 401)
                    model.isNavigateNoLogin.value = true
            }
            is ApiResult.Loading -> {

            }
        }
    }
}
