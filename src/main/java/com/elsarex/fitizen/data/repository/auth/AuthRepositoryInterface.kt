/*
 * Declares the authentication and account contract: sign-in with credentials or Google,
 * registration with OTP confirmation, password reset, profile updates, app information,
 * first-login, device token registration and activity levels. Every member is a suspend function
 * returning a Flow of ApiResult wrapping BaseResponseModel. A caller must therefore call it from a
 * coroutine and then collect the returned flow to see the outcome, because calling it alone
 * produces no result.
 */
package com.elsarex.fitizen.data.repository.auth

import com.elsarex.fitizen.data.model.requestModel.RegisterDeviceTokenRequest
import com.elsarex.fitizen.data.model.requestModel.UserConfirmEmailOTPModel
import com.elsarex.fitizen.data.model.requestModel.UserEmailModel
import com.elsarex.fitizen.data.model.requestModel.UserLoginGoogleInfoModel
import com.elsarex.fitizen.data.model.requestModel.UserLoginInfoModel
import com.elsarex.fitizen.data.model.requestModel.UserRegisterInfoModel
import com.elsarex.fitizen.data.model.requestModel.UserResetPasswordModel
import com.elsarex.fitizen.data.model.requestModel.UserUpdatedInfo
import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.utils.network.ApiResult
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody

interface AuthRepositoryInterface {

    suspend fun login(userLoginInfo: UserLoginInfoModel): Flow<ApiResult<BaseResponseModel>>

    suspend fun resetPassword(userResetPasswordModel: UserResetPasswordModel): Flow<ApiResult<BaseResponseModel>>

    suspend fun accountRegister(userLoginInfo: UserRegisterInfoModel): Flow<ApiResult<BaseResponseModel>>

    suspend fun verifySignUpOTP(userConfirmData: UserConfirmEmailOTPModel): Flow<ApiResult<BaseResponseModel>>

    suspend fun sendForgotPasswordVerifyCode(userEmailModel: UserEmailModel): Flow<ApiResult<BaseResponseModel>>

    suspend fun userLoginGoogle(userLoginGoogleInfo: UserLoginGoogleInfoModel): Flow<ApiResult<BaseResponseModel>>

    suspend fun updateProfile(userUpdatedInfo: UserUpdatedInfo): Flow<ApiResult<BaseResponseModel>>

    /**
     * Unlike updateProfile, which takes a typed model, this takes a raw OkHttp RequestBody, so the
     * caller chooses the body's content type and encoding.
     */
    suspend fun updateEditProfile(updateProfileRequest: RequestBody): Flow<ApiResult<BaseResponseModel>>

    /**
     * getAppInformation, firstLogin and getActivityLevels take no arguments, so their signatures
     * carry no user or request data.
     */
    suspend fun getAppInformation(): Flow<ApiResult<BaseResponseModel>>

    suspend fun firstLogin(): Flow<ApiResult<BaseResponseModel>>

    suspend fun registerDeviceToken(registerDeviceTokenRequest: RegisterDeviceTokenRequest): Flow<ApiResult<BaseResponseModel>>

    suspend fun getActivityLevels(): Flow<ApiResult<BaseResponseModel>>
}
