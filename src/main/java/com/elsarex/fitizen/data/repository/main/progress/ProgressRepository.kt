/*
 * Exposes five progress and statistics requests as cold flows of ApiResult, all built the same
 * way. Collecting a flow emits Loading, calls the matching FitnessApiService method, then emits
 * either Success with the response or Error. For an HttpException, the error body is read and
 * parsed by Gson into an ErrorResponseModel, which stays null if the body is missing or not valid
 * JSON. Any other exception gets a fixed ErrorResponseModel with code 500 and showAlert true. No
 * state is kept between calls, so every new collection sends a fresh request.
 */
package com.elsarex.fitizen.data.repository.main.progress

import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.data.model.responseModel.DetailStatisticResponse
import com.elsarex.fitizen.data.model.responseModel.ErrorResponseModel
import com.elsarex.fitizen.data.model.responseModel.ProgressMainResponse
import com.elsarex.fitizen.data.remote.FitnessApiService
import com.elsarex.fitizen.utils.network.ApiResult
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * Holds nothing but the injected service; each method builds its flow independently.
 */
class ProgressRepository @Inject constructor(
    private val fitnessApiService: FitnessApiService
) : ProgressRepositoryInterface {
    /**
     * Passes dateFilterType and the nullable type to the service unchanged and returns the
     * BaseResponseModel exactly as received.
     */
    override fun getWorkoutHistory(dateFilterType: Int, type: Int?): Flow<ApiResult<BaseResponseModel>> =
        flow {
            // Loading goes out before the request, so a collector can show progress even when the
            // call then fails.
            emit(ApiResult.Loading)
            // Each catch branch ends with return@flow, so its type is Nothing and response keeps
            // the service's return type; the return also stops Success from following an Error.
            val response = try {
                fitnessApiService.getWorkoutHistory(dateFilterType, type)

            } catch (e: HttpException) {
                // This clause must stay ahead of the general Exception clause, which would
                // otherwise catch HttpException too. errorBody().string() consumes the one-shot
                // OkHttp body, so it is read once and kept in a local.
                val errorResponseBodyString = e.response()?.errorBody()?.string()
                var errorResponse: ErrorResponseModel? = null
                // Gson returns null for null input, so a response with no error body ends up as
                // Error(e, null); malformed JSON is swallowed here with the same result. For
                // example, a 401 with a valid JSON body yields an Error carrying the parsed model.
                try {
                    errorResponse =
                        Gson().fromJson(errorResponseBodyString, ErrorResponseModel::class.java)
                } catch (e: JsonSyntaxException) {
                    // Unparseable error body: report the error without a model
                }
                emit(ApiResult.Error(e, errorResponse))
                return@flow

            } catch (e: Exception) {
                // Non-HTTP failures, such as an IOException from a dropped connection, are all
                // reported with this same model: code 500, empty message and locale, showAlert
                // true. The real cause is available only through e.
                emit(
                    ApiResult.Error(
                        e, ErrorResponseModel(
                            success = false,
                            code = 500,
                            message = "",
                            locale = "",
                            errorData = null,
                            showAlert = true
                        )
                    )
                )
                return@flow
            }
            // Reached only when the call returned normally; the response is emitted with no
            // further checks.
            emit(ApiResult.Success(response))
        }

    /**
     * Follows the same sequence as getWorkoutHistory, with page added to the request. The error
     * handling is copied in each method, so a change to one method's handling must be repeated in
     * the others.
     */
    override fun getNextPageWorkoutHistory(
        dateFilterType: Int,
        type: Int?,
        page: Int
    ): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getNextPageWorkoutHistory(dateFilterType, type, page)
        } catch (e: HttpException) {
            val errorResponseBodyString = e.response()?.errorBody()?.string()
            var errorResponse: ErrorResponseModel? = null
            try {
                errorResponse =
                    Gson().fromJson(errorResponseBodyString, ErrorResponseModel::class.java)
            } catch (e: JsonSyntaxException) {
                // Unparseable error body: report the error without a model
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(
                ApiResult.Error(
                    e, ErrorResponseModel(
                        success = false,
                        code = 500,
                        message = "",
                        locale = "",
                        errorData = null,
                        showAlert = true
                    )
                )
            )
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Sends startDate and endDate as plain strings; no format is checked here.
     */
    override fun getProgressMain(
        startDate: String,
        endDate: String
    ): Flow<ApiResult<ProgressMainResponse>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getProgressMain(startDate, endDate)
        } catch (e: HttpException) {
            val errorResponseBodyString = e.response()?.errorBody()?.string()
            var errorResponse: ErrorResponseModel? = null
            try {
                errorResponse =
                    Gson().fromJson(errorResponseBodyString, ErrorResponseModel::class.java)
            } catch (e: JsonSyntaxException) {
                // Unparseable error body: report the error without a model
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(
                ApiResult.Error(
                    e, ErrorResponseModel(
                        success = false,
                        code = 500,
                        message = "",
                        locale = "",
                        errorData = null,
                        showAlert = true
                    )
                )
            )
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Fetches statistics for the given date string; it returns the same response type as
     * getTodayDetailStatistic, which takes no date.
     */
    override fun getDetailStatistic(date: String): Flow<ApiResult<DetailStatisticResponse>> =
        flow {
            emit(ApiResult.Loading)
            val response = try {
                fitnessApiService.getDetailStatistic(date)
            } catch (e: HttpException) {
                val errorResponseBodyString = e.response()?.errorBody()?.string()
                var errorResponse: ErrorResponseModel? = null
                try {
                    errorResponse =
                        Gson().fromJson(errorResponseBodyString, ErrorResponseModel::class.java)
                } catch (e: JsonSyntaxException) {
                    // Unparseable error body: report the error without a model
                }
                emit(ApiResult.Error(e, errorResponse))
                return@flow
            } catch (e: Exception) {
                emit(
                    ApiResult.Error(
                        e, ErrorResponseModel(
                            success = false,
                            code = 500,
                            message = "",
                            locale = "",
                            errorData = null,
                            showAlert = true
                        )
                    )
                )
                return@flow
            }
            emit(ApiResult.Success(response))
        }

    /**
     * Takes no arguments, so which day is returned depends only on the service call.
     */
    override fun getTodayDetailStatistic(): Flow<ApiResult<DetailStatisticResponse>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            fitnessApiService.getTodayDetailStatistic()
        } catch (e: HttpException) {
            val errorResponseBodyString = e.response()?.errorBody()?.string()
            var errorResponse: ErrorResponseModel? = null
            try {
                errorResponse =
                    Gson().fromJson(errorResponseBodyString, ErrorResponseModel::class.java)
            } catch (e: JsonSyntaxException) {
                // Unparseable error body: report the error without a model
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            emit(
                ApiResult.Error(
                    e, ErrorResponseModel(
                        success = false,
                        code = 500,
                        message = "",
                        locale = "",
                        errorData = null,
                        showAlert = true
                    )
                )
            )
            return@flow
        }
        // As in every method here, a collector sees two emissions: Loading, then one Success or
        // Error.
        emit(ApiResult.Success(response))
    }
}
