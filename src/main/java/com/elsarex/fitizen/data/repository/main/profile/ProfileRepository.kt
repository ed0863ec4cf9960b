/*
 * Wraps each profile, account and subscription call on the injected FitnessApiService in a cold
 * Flow that reports progress and outcome as ApiResult values. Every method takes the same path: it
 * emits Loading, invokes the service, then emits either Success with the service's return value or
 * Error, and finishes. HTTP failures carry the server's error body, parsed by Gson into
 * ErrorResponseModel when possible, while any other exception gets a locally built
 * ErrorResponseModel. No state is kept between calls. The request runs only when a collector
 * starts the flow, and it runs again for each new collection.
 */
package com.elsarex.fitizen.data.repository.main.profile

import com.elsarex.fitizen.data.model.requestModel.UpdateReminderRequest
import com.elsarex.fitizen.data.model.requestModel.UpdateUnitRequest
import com.elsarex.fitizen.data.model.requestModel.UserChangeEmailModel
import com.elsarex.fitizen.data.model.requestModel.UserChangePasswordModel
import com.elsarex.fitizen.data.model.requestModel.UserConfirmChangeEmailOTPModel
import com.elsarex.fitizen.data.model.requestModel.VerifyIPARequest
import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.data.model.responseModel.ErrorResponseModel
import com.elsarex.fitizen.data.model.responseModel.SubscriptionResponseModel
import com.elsarex.fitizen.data.model.responseModel.VerifyIPAResponseModel
import com.elsarex.fitizen.data.remote.FitnessApiService
import com.elsarex.fitizen.utils.network.ApiResult
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class ProfileRepository @Inject constructor(
    private val fitnessApiService: FitnessApiService
) : ProfileRepositoryInterface{
    /**
     * Collectors see Loading first, then exactly one terminal result. Because the flow is cold,
     * building it sends nothing until collect is called.
     */
    override fun changeUserEmail(userChangeEmailModel: UserChangeEmailModel): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        // The try is an expression, so response holds the service result only when no exception
        // was thrown. Both catch branches leave via return@flow instead of yielding a value.
        val response = try {
            fitnessApiService.changeUserEmail(userChangeEmailModel)
        } catch (e: HttpException) {
            // If the response or its error body is missing, the safe-call chain yields null. If
            // the text is not valid JSON, the JsonSyntaxException is swallowed to null, so Error
            // may carry a null model.
            val errorModel = e.response()?.errorBody()?.string()?.let {
                try { Gson().fromJson(it, ErrorResponseModel::class.java) } catch (ex: JsonSyntaxException) { null }
            }
            // The HttpException itself is passed along, so collectors can still read the status
            // code when the body could not be parsed.
            emit(ApiResult.Error(e, errorModel))
            // Leaving the flow here is what keeps Success from being emitted after an Error.
            return@flow
        } catch (e: Exception) {
            // Catches every exception not handled above, such as I/O failures. It attaches a fixed
            // fallback model, so collectors get a non-null model even though no server body
            // exists.
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Follows the same Loading, Error or Success sequence, sending the caller's OTP confirmation
     * model to verifyAndChangeUserEmail.
     */
    override fun verifyChangeUserEmailOTP(userConfirmChangeEmailOTPModel: UserConfirmChangeEmailOTPModel): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.verifyAndChangeUserEmail(userConfirmChangeEmailOTPModel)
        } catch (e: HttpException) {
            val errorModel = e.response()?.errorBody()?.string()?.let {
                try { Gson().fromJson(it, ErrorResponseModel::class.java) } catch (ex: JsonSyntaxException) { null }
            }
            emit(ApiResult.Error(e, errorModel))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Passes the caller's password model to changePassword unchanged and reports the
     * BaseResponseModel that comes back.
     */
    override fun changeUserPassword(userChangePasswordModel: UserChangePasswordModel): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.changePassword(userChangePasswordModel)
        } catch (e: HttpException) {
            val errorModel = e.response()?.errorBody()?.string()?.let {
                try { Gson().fromJson(it, ErrorResponseModel::class.java) } catch (ex: JsonSyntaxException) { null }
            }
            emit(ApiResult.Error(e, errorModel))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Takes no input. On success it emits whatever the service returns as a BaseResponseModel.
     */
    override fun viewProfile(): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.viewProfile()
        } catch (e: HttpException) {
            val errorModel = e.response()?.errorBody()?.string()?.let {
                try { Gson().fromJson(it, ErrorResponseModel::class.java) } catch (ex: JsonSyntaxException) { null }
            }
            emit(ApiResult.Error(e, errorModel))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Only reports the server's logout outcome; nothing in this method changes local state.
     */
    override fun logout(): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.logout()
        } catch (e: HttpException) {
            val errorModel = e.response()?.errorBody()?.string()?.let {
                try { Gson().fromJson(it, ErrorResponseModel::class.java) } catch (ex: JsonSyntaxException) { null }
            }
            emit(ApiResult.Error(e, errorModel))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Builds the request from the two strings instead of taking a ready-made model.
     */
    override fun updateUnit(distanceUnit: String, language: String): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            // Construction sits inside the try, so an exception thrown while building
            // UpdateUnitRequest is also reported through the generic Error branch.
            val request = UpdateUnitRequest(
                distanceUnit,
                language
            )
            fitnessApiService.updateUnit(request)
        } catch (e: HttpException) {
            val errorModel = e.response()?.errorBody()?.string()?.let {
                try { Gson().fromJson(it, ErrorResponseModel::class.java) } catch (ex: JsonSyntaxException) { null }
            }
            emit(ApiResult.Error(e, errorModel))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Sends the caller's reminder request to updateReminder as given.
     */
    override fun updateReminder(updateReminderRequest: UpdateReminderRequest): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.updateReminder(updateReminderRequest)
        } catch (e: HttpException) {
            val errorModel = e.response()?.errorBody()?.string()?.let {
                try { Gson().fromJson(it, ErrorResponseModel::class.java) } catch (ex: JsonSyntaxException) { null }
            }
            emit(ApiResult.Error(e, errorModel))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Unlike most methods here, the success type is VerifyIPAResponseModel. The error path still
     * parses into ErrorResponseModel, so every method shares one error shape regardless of its
     * success type.
     */
    override fun verifyIPA(verifyIPARequest: VerifyIPARequest): Flow<ApiResult<VerifyIPAResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.verifyIPA(verifyIPARequest)
        } catch (e: HttpException) {
            val errorModel = e.response()?.errorBody()?.string()?.let {
                try { Gson().fromJson(it, ErrorResponseModel::class.java) } catch (ex: JsonSyntaxException) { null }
            }
            emit(ApiResult.Error(e, errorModel))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Takes no parameters. The outcome is a BaseResponseModel, and the catch order matters:
     * HttpException must stay ahead of Exception, or the server body would never be parsed.
     */
    override fun cancelSubscription(): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.cancelSubscription()
        } catch (e: HttpException) {
            val errorModel = e.response()?.errorBody()?.string()?.let {
                try { Gson().fromJson(it, ErrorResponseModel::class.java) } catch (ex: JsonSyntaxException) { null }
            }
            emit(ApiResult.Error(e, errorModel))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Success carries a SubscriptionResponseModel. As in every method, a Gson instance is created
     * only on the HTTP error path.
     */
    override fun getSubscriptionDetail(): Flow<ApiResult<SubscriptionResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getSubscriptionDetail()
        } catch (e: HttpException) {
            val errorModel = e.response()?.errorBody()?.string()?.let {
                try { Gson().fromJson(it, ErrorResponseModel::class.java) } catch (ex: JsonSyntaxException) { null }
            }
            emit(ApiResult.Error(e, errorModel))
            return@flow
        } catch (e: Exception) {
            emit(ApiResult.Error(e, ErrorResponseModel(false, 500, "", "", null, true)))
            return@flow
        }
        // Reached only when the service call returned normally, so this is the single place a
        // Success is emitted.
        emit(ApiResult.Success(response))
    }
}
