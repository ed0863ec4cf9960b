/*
 * Wraps the auth and profile calls of the injected API service in cold Flows of ApiResult, one
 * flow per call. Every method follows the same sequence: emit Loading, make the suspend service
 * call, then emit either Success with the response or a single Error and stop. An HttpException
 * has its error body parsed by Gson into ErrorResponseModel, or null when that parse throws
 * JsonSyntaxException, and any other exception gets a fixed ErrorResponseModel instead. No state
 * is shared between calls beyond the service instance, and collecting the same returned flow twice
 * repeats the request. Only accountRegister and userLoginGoogle move their work to Dispatchers.IO;
 * the others run in the collector's context.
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
import com.elsarex.fitizen.data.model.responseModel.ErrorResponseModel
import com.elsarex.fitizen.data.remote.FitnessApiService
import com.elsarex.fitizen.utils.network.ApiResult
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody
import retrofit2.HttpException

/**
 * Holds no mutable state, so one instance can serve many callers; each call builds a new flow and
 * new Gson instances as it goes.
 */
class AuthRepository @Inject constructor(
    private val fitnessApiService: FitnessApiService
) : AuthRepositoryInterface {

    /**
     * Unlike the other methods, this one states its return type outright. Collectors see two
     * emissions on every path: Loading first, then either Success or Error.
     */
    override suspend fun login(
        userLoginInfo: UserLoginInfoModel
    ): Flow<ApiResult<BaseResponseModel>> = flow {
        // Emitted before the request starts, so a collector can show progress even when the call
        // fails at once.
        emit(ApiResult.Loading)
        // Both catch branches end in return@flow, which makes them of type Nothing. The try
        // expression therefore has the service's plain response type, and response is never null
        // because of a failure.
        val response = try {
            fitnessApiService.userLogin(userLoginInfo)
        } catch (e: HttpException) {
            // The error body can only be read once, and here it becomes a String. If the exception
            // has no response or no error body, the safe calls leave errorBody null.
            val errorBody = e.response()?.errorBody()?.string()
            // A body that is not valid JSON throws JsonSyntaxException, which is caught below. A
            // null errorBody is passed straight to Gson, whose fromJson returns null for a null
            // string, so no exception is thrown in that case.
            val errorResponse = try {
                Gson().fromJson(errorBody, ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                // A null errorResponse still produces an Error, so the collector keeps the
                // HttpException but has no parsed server message.
                null
            }
            // The original exception is kept next to the parsed body, so callers can read the HTTP
            // status from it even when errorResponse is null.
            emit(ApiResult.Error(exception = e, errorResponse = errorResponse))
            // Ends the flow here. Without this return, execution would leave the catch and emit a
            // Success as well.
            return@flow
        } catch (e: Exception) {
            // Covers any failure that is not an HttpException, such as an I/O or serialization
            // error. A non-null ErrorResponseModel is always supplied so code that reads
            // errorResponse has a value; it is built from the constant arguments false, 500, two
            // empty strings, null and true.
            emit(
                ApiResult.Error(
                    exception = e,
                    errorResponse = ErrorResponseModel(false, 500, "", "", null, true)
                )
            )
            // Same reason as the return in the HTTP branch: it stops a Success from following the
            // Error.
            return@flow
        }
        // Reached only when the service call returned normally. The response is passed on as-is,
        // with no check of its contents.
        emit(ApiResult.Success(response))


    }

    /**
     * Same Loading, call, result sequence as login. The flowOn at the end moves the service call
     * and all emissions above it to Dispatchers.IO, while the collector keeps its own context.
     */
    override suspend fun accountRegister(userLoginInfo: UserRegisterInfoModel) = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.userRegister(body = userLoginInfo)
        } catch (e: HttpException) {
            val errorBody = e.response()?.errorBody()?.string()
            val errorResponse = try {
                Gson().fromJson(errorBody, ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(exception = e, errorResponse = errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(
                ApiResult.Error(
                    exception = e,
                    errorResponse = ErrorResponseModel(false, 500, "", "", null, true)
                )
            )
            return@flow
        }
        emit(ApiResult.Success(response))
    }.flowOn(Dispatchers.IO)

    /**
     * No flowOn is applied, so the request runs on the dispatcher of whichever coroutine collects
     * this flow.
     */
    override suspend fun verifySignUpOTP(userConfirmData: UserConfirmEmailOTPModel) = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.verifySignUpOTP(body = userConfirmData)
        } catch (e: HttpException) {
            val errorBody = e.response()?.errorBody()?.string()
            val errorResponse = try {
                Gson().fromJson(errorBody, ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(exception = e, errorResponse = errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(
                ApiResult.Error(
                    exception = e,
                    errorResponse = ErrorResponseModel(false, 500, "", "", null, true)
                )
            )
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Takes no input; each collection fetches the list again, and nothing is cached between calls.
     */
    override suspend fun getActivityLevels() = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getActivityLevels()
        } catch (e: HttpException) {
            val errorBody = e.response()?.errorBody()?.string()
            val errorResponse = try {
                Gson().fromJson(errorBody, ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(exception = e, errorResponse = errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(
                ApiResult.Error(
                    exception = e,
                    errorResponse = ErrorResponseModel(false, 500, "", "", null, true)
                )
            )
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Sends the UserUpdatedInfo model to the service unchanged; any error parsing matches the
     * other methods.
     */
    override suspend fun updateProfile(userUpdatedInfo: UserUpdatedInfo) = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.updateProfile(userUpdatedInfo)
        } catch (e: HttpException) {
            val errorBody = e.response()?.errorBody()?.string()
            val errorResponse = try {
                Gson().fromJson(errorBody, ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(exception = e, errorResponse = errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(
                ApiResult.Error(
                    exception = e,
                    errorResponse = ErrorResponseModel(false, 500, "", "", null, true)
                )
            )
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Takes a prebuilt OkHttp RequestBody rather than a model, so the caller decides the encoding.
     * The body is handed to the service unchanged.
     */
    override suspend fun updateEditProfile(updateProfileRequest: RequestBody) = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.updateEditProfile(updateProfileRequest)
        } catch (e: HttpException) {
            val errorBody = e.response()?.errorBody()?.string()
            val errorResponse = try {
                Gson().fromJson(errorBody, ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(exception = e, errorResponse = errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(
                ApiResult.Error(
                    exception = e,
                    errorResponse = ErrorResponseModel(false, 500, "", "", null, true)
                )
            )
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * The result of this call is emitted unchanged, with no follow-up step between it and
     * resetPassword.
     */
    override suspend fun sendForgotPasswordVerifyCode(userEmailModel: UserEmailModel) = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.sendForgotPasswordVerifyCode(userEmailModel)
        } catch (e: HttpException) {
            val errorBody = e.response()?.errorBody()?.string()
            val errorResponse = try {
                Gson().fromJson(errorBody, ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(exception = e, errorResponse = errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(
                ApiResult.Error(
                    exception = e,
                    errorResponse = ErrorResponseModel(false, 500, "", "", null, true)
                )
            )
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Any ordering relative to sendForgotPasswordVerifyCode rests with the caller and the server;
     * this method only forwards its model.
     */
    override suspend fun resetPassword(userResetPasswordModel: UserResetPasswordModel) = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.resetPassword(userResetPasswordModel)
        } catch (e: HttpException) {
            val errorBody = e.response()?.errorBody()?.string()
            val errorResponse = try {
                Gson().fromJson(errorBody, ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(exception = e, errorResponse = errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(
                ApiResult.Error(
                    exception = e,
                    errorResponse = ErrorResponseModel(false, 500, "", "", null, true)
                )
            )
            return@flow
        }
        emit(ApiResult.Success(response))
    }


    /**
     * Runs in the collector's context, with no flowOn. A failure reaches the collector as an Error
     * emission rather than as a thrown exception.
     */
    override suspend fun registerDeviceToken(registerDeviceTokenRequest: RegisterDeviceTokenRequest) =
        flow {
            emit(ApiResult.Loading)
            val response = try {
                fitnessApiService.registerDeviceToken(registerDeviceTokenRequest)
            } catch (e: HttpException) {
                val errorBody = e.response()?.errorBody()?.string()
                val errorResponse = try {
                    Gson().fromJson(errorBody, ErrorResponseModel::class.java)
                } catch (jsonException: JsonSyntaxException) {
                    null
                }
                emit(ApiResult.Error(exception = e, errorResponse = errorResponse))
                return@flow
            } catch (e: Exception) {
                emit(
                    ApiResult.Error(
                        exception = e,
                        errorResponse = ErrorResponseModel(false, 500, "", "", null, true)
                    )
                )
                return@flow
            }
            emit(ApiResult.Success(response))
        }

    /**
     * Sends no request data of its own and returns whatever the service responds, wrapped the same
     * way as the other calls.
     */
    override suspend fun firstLogin() = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.firstLogin()
        } catch (e: HttpException) {
            val errorBody = e.response()?.errorBody()?.string()
            val errorResponse = try {
                Gson().fromJson(errorBody, ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(exception = e, errorResponse = errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(
                ApiResult.Error(
                    exception = e,
                    errorResponse = ErrorResponseModel(false, 500, "", "", null, true)
                )
            )
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Like accountRegister, this ends with flowOn(Dispatchers.IO), so the Google login request
     * runs off the collector's dispatcher.
     */
    override suspend fun userLoginGoogle(userLoginGoogleInfo: UserLoginGoogleInfoModel) =
        flow {
            emit(ApiResult.Loading)
            val response = try {
                fitnessApiService.userLoginGoogle(userLoginGoogleInfo)
            } catch (e: HttpException) {
                val errorBody = e.response()?.errorBody()?.string()
                val errorResponse = try {
                    Gson().fromJson(errorBody, ErrorResponseModel::class.java)
                } catch (jsonException: JsonSyntaxException) {
                    null
                }
                emit(ApiResult.Error(exception = e, errorResponse = errorResponse))
                return@flow
            } catch (e: Exception) {
                emit(
                    ApiResult.Error(
                        exception = e,
                        errorResponse = ErrorResponseModel(false, 500, "", "", null, true)
                    )
                )
                return@flow
            }
            emit(ApiResult.Success(response))
        }.flowOn(Dispatchers.IO)

    /**
     * Takes no parameters and runs in the collector's context. As with the others, every
     * collection makes a new request and emits Loading again.
     */
    override suspend fun getAppInformation() = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getAppInformation()
        } catch (e: HttpException) {
            val errorBody = e.response()?.errorBody()?.string()
            val errorResponse = try {
                Gson().fromJson(errorBody, ErrorResponseModel::class.java)
            } catch (jsonException: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(exception = e, errorResponse = errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(
                ApiResult.Error(
                    exception = e,
                    errorResponse = ErrorResponseModel(false, 500, "", "", null, true)
                )
            )
            return@flow
        }
        emit(ApiResult.Success(response))

    }

}
