/*
 * Wraps five library endpoints of FitnessApiService as cold flows. Each flow emits Loading first
 * and then one result: Success with the raw response, or Error with the exception. For an HTTP
 * failure, the Error also carries an ErrorResponseModel that Gson reads from the error body, or
 * null. Any other exception gets a fixed ErrorResponseModel built in place. The methods share
 * nothing but the injected service, and each collection of a flow repeats its network call.
 */
package com.elsarex.fitizen.data.repository.main.home

import com.elsarex.fitizen.data.model.requestModel.StartLibraryWorkoutRequest
import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.data.model.responseModel.ErrorResponseModel
import com.elsarex.fitizen.data.remote.FitnessApiService
import com.elsarex.fitizen.data.repository.main.library.LibraryRepositoryInterface
import com.elsarex.fitizen.utils.network.ApiResult
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * The injected service is the only field, so instances hold no state and any method can be called
 * in any order.
 */
class LibraryRepository @Inject constructor(private val fitnessApiService: FitnessApiService) :
    LibraryRepositoryInterface {

    /**
     * Because flow is cold, nothing is requested until a collector starts; emitting Loading before
     * the call lets the collector react before the request finishes.
     */
    override fun getListBodyGroup(): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        // Both catch branches end the flow with return@flow, so the Success emit below is reached
        // only when the service call returned normally.
        val response = try {
            fitnessApiService.getListBodyGroup()
        } catch (e: HttpException) {
            // Parse the server's error body; unparsable bodies yield no model
            val errorBody = e.response()?.errorBody()?.string()
            // A missing error body gives a null string, which Gson's fromJson turns into a null
            // model, so the Error then carries the exception with no model.
            val errorResponse = try {
                Gson().fromJson(errorBody, ErrorResponseModel::class.java)
            } catch (ex: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            // Handle other exceptions
            val error = ErrorResponseModel(false, 500, "", "", null, true)
            emit(ApiResult.Error(e, error))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Forwards all four arguments to the service in the order they are declared here, with
     * nullable search and page passed through unchanged.
     */
    override fun getLibraryWorkout(
        activityLevelId: Int,
        search: String?,
        page: Int?,
        list: List<String>
    ): Flow<ApiResult<BaseResponseModel>> =
        flow {
            emit(ApiResult.Loading)
            val response = try {
                fitnessApiService.getLibraryWorkout(
                    activityLevelId,
                    search,
                    page,
                    list
                )

            } catch (e: HttpException) {
                // Parse the server's error body; unparsable bodies yield no model
                val errorBody = e.response()?.errorBody()?.string()
                val errorResponse = try {
                    Gson().fromJson(errorBody, ErrorResponseModel::class.java)
                } catch (ex: JsonSyntaxException) {
                    null
                }
                emit(ApiResult.Error(e, errorResponse))
                return@flow
            } catch (e: Exception) {
                // Handle other exceptions
                val error = ErrorResponseModel(false, 500, "", "", null, true)
                emit(ApiResult.Error(e, error))
                return@flow
            }
            emit(ApiResult.Success(response))
        }


    /**
     * The parameters are forwarded in a different order from this signature: the service receives
     * activityLevelId, search, page, bodyGroupIds, so page moves from first to third.
     */
    override fun getLibraryPrograms(
        page: Int?,
        activityLevelId: Int,
        search: String?,
        bodyGroupIds: List<String>
    ): Flow<ApiResult<BaseResponseModel>> = flow {
        emit(ApiResult.Loading)
        val response = try {
            // Keep the argument order in step with the service's declaration, since page and
            // activityLevelId have different types but search and page are both nullable.
            fitnessApiService.getLibraryPrograms(
                activityLevelId,
                search,
                page,
                bodyGroupIds
            )
        } catch (e: HttpException) {
            // Parse the server's error body; unparsable bodies yield no model
            val errorBody = e.response()?.errorBody()?.string()
            val errorResponse = try {
                Gson().fromJson(errorBody, ErrorResponseModel::class.java)
            } catch (ex: JsonSyntaxException) {
                null
            }
            emit(ApiResult.Error(e, errorResponse))
            return@flow
        } catch (e: Exception) {
            // Handle other exceptions
            val error = ErrorResponseModel(false, 500, "", "", null, true)
            emit(ApiResult.Error(e, error))
            return@flow
        }
        emit(ApiResult.Success(response))
    }

    /**
     * Fetches one workout by its id through the same Loading, then Success or Error sequence as
     * the list calls.
     */
    override fun getLibraryWorkoutDetail(workoutId: Int): Flow<ApiResult<BaseResponseModel>> =
        flow {
            emit(ApiResult.Loading)
            val response = try {
                fitnessApiService.getLibraryWorkoutDetail(workoutId)
            } catch (e: HttpException) {
                // Parse the server's error body; unparsable bodies yield no model
                val errorBody = e.response()?.errorBody()?.string()
                val errorResponse = try {
                    Gson().fromJson(errorBody, ErrorResponseModel::class.java)
                } catch (ex: JsonSyntaxException) {
                    null
                }
                emit(ApiResult.Error(e, errorResponse))
                return@flow
            } catch (e: Exception) {
                // Handle other exceptions
                val error = ErrorResponseModel(false, 500, "", "", null, true)
                emit(ApiResult.Error(e, error))
                return@flow
            }
            emit(ApiResult.Success(response))
        }

    /**
     * The request object is passed to the service unchanged, and every new collection of this flow
     * sends it again.
     */
    override fun startLibraryWorkout(request: StartLibraryWorkoutRequest): Flow<ApiResult<BaseResponseModel>> =
        flow {
            emit(ApiResult.Loading)
            val response = try {
                fitnessApiService.startLibraryWorkout(request)
            } catch (e: HttpException) {
                // Parse the server's error body; unparsable bodies yield no model
                val errorBody = e.response()?.errorBody()?.string()
                val errorResponse = try {
                    Gson().fromJson(errorBody, ErrorResponseModel::class.java)
                } catch (ex: JsonSyntaxException) {
                    null
                }
                emit(ApiResult.Error(e, errorResponse))
                return@flow
            } catch (e: Exception) {
                // Handle other exceptions
                val error = ErrorResponseModel(false, 500, "", "", null, true)
                emit(ApiResult.Error(e, error))
                return@flow
            }
            // Reached only after a normal return, so collectors see exactly two emissions here:
            // Loading, then Success.
            emit(ApiResult.Success(response))
        }

}
