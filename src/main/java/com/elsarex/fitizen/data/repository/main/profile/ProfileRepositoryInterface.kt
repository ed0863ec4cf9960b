/*
 * Declares the profile and account-settings contract: viewing the profile, logout, password and
 * email changes with OTP confirmation, reminders, units and language, and subscription detail,
 * cancellation and IPA verification. All members are non-suspending and return a Flow of
 * ApiResult. Most wrap BaseResponseModel, while getSubscriptionDetail and verifyIPA return their
 * own response models.
 */
package com.elsarex.fitizen.data.repository.main.profile

import com.elsarex.fitizen.data.model.requestModel.UpdateReminderRequest
import com.elsarex.fitizen.data.model.requestModel.UserChangeEmailModel
import com.elsarex.fitizen.data.model.requestModel.UserChangePasswordModel
import com.elsarex.fitizen.data.model.requestModel.UserConfirmChangeEmailOTPModel
import com.elsarex.fitizen.data.model.requestModel.VerifyIPARequest
import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.data.model.responseModel.SubscriptionResponseModel
import com.elsarex.fitizen.data.model.responseModel.VerifyIPAResponseModel
import com.elsarex.fitizen.utils.network.ApiResult
import kotlinx.coroutines.flow.Flow

interface ProfileRepositoryInterface {
    fun viewProfile(): Flow<ApiResult<BaseResponseModel>>

    fun logout(): Flow<ApiResult<BaseResponseModel>>

    fun changeUserPassword(userChangePasswordModel: UserChangePasswordModel): Flow<ApiResult<BaseResponseModel>>

    fun changeUserEmail(userChangeEmailModel: UserChangeEmailModel): Flow<ApiResult<BaseResponseModel>>

    /**
     * The email change takes two calls: changeUserEmail with one model, then this method with a
     * separate OTP model.
     */
    fun verifyChangeUserEmailOTP(userConfirmChangeEmailOTPModel: UserConfirmChangeEmailOTPModel): Flow<ApiResult<BaseResponseModel>>

    fun updateReminder(updateReminderRequest: UpdateReminderRequest): Flow<ApiResult<BaseResponseModel>>


    /**
     * Both values are required plain Strings in one call, so this signature cannot update the
     * distance unit and the language separately.
     */
    fun updateUnit(distanceUnit: String, language: String): Flow<ApiResult<BaseResponseModel>>

    fun getSubscriptionDetail(): Flow<ApiResult<SubscriptionResponseModel>>

    fun cancelSubscription(): Flow<ApiResult<BaseResponseModel>>

    fun verifyIPA(verifyIPARequest: VerifyIPARequest): Flow<ApiResult<VerifyIPAResponseModel>>
}
