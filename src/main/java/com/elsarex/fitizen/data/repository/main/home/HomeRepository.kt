/*
 * Wraps each home-screen call on FitnessApiService in a cold Flow of ApiResult, so collectors see
 * a Loading state before the network result. Every method follows one pattern: emit Loading, then
 * call the service inside try. An HttpException becomes Error carrying the server's error body
 * parsed by Gson when possible, any other exception becomes Error with a fixed fallback model, and
 * Success is emitted only when the call returned. Nothing runs until the flow is collected, each
 * collection repeats the request, and the methods share only the injected service.
 */
package com.elsarex.fitizen.data.repository.main.home

import com.elsarex.fitizen.data.model.requestModel.RemoveNotificationsRequest
import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.data.model.responseModel.DayResponse
import com.elsarex.fitizen.data.model.responseModel.ErrorResponseModel
import com.elsarex.fitizen.data.model.responseModel.HomeResponse
import com.elsarex.fitizen.data.model.responseModel.NotificationResponse
import com.elsarex.fitizen.data.model.responseModel.ReadNotificatonResponse
import com.elsarex.fitizen.data.model.responseModel.WeatherResponse
import com.elsarex.fitizen.data.remote.FitnessApiService
import com.elsarex.fitizen.utils.network.ApiResult
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * Holds no state besides the injected service, so one instance can serve all calls.
 */
class HomeRepository @Inject constructor(
    private val fitnessApiService: FitnessApiService
) : HomeRepositoryInterface {

    /**
     * A null page is forwarded to the service unchanged; how it is treated depends on the service
     * declaration.
     */
    override fun getNotifications(
        page: Int?,
    ): Flow<ApiResult<NotificationResponse>> =
        flow {
            // Emitted before the request so collectors can show progress; each flow here yields
            // two values, Loading then either Success or Error.
            emit(ApiResult.Loading)
            val response = try {
                fitnessApiService.getNotifications(
                    page
                )
            } catch (e: HttpException) {
                // Either safe call yields null when there is no response or no error body, and
                // Gson returns null for a null string, so error stays null in that case.
                val responseError = e.response()?.errorBody()?.string()
                var error: ErrorResponseModel? = null

                try {
                    // A body that is not valid JSON throws JsonSyntaxException, which is ignored,
                    // so the Error is still emitted, with a null model, instead of the flow
                    // failing.
                    error = Gson().fromJson(responseError, ErrorResponseModel::class.java)

                } catch (e: JsonSyntaxException) {

                }
                emit(ApiResult.Error(e, error))
                // Stops the flow after the Error so the Success emission below is never reached
                // for a failed call.
                return@flow
            } catch (e: Exception) {
                // Any other failure, such as an IOException from a lost connection, gets a locally
                // built model with code 500 so callers can handle it like a server error.
                emit(
                    ApiResult.Error(
                        e,
                        ErrorResponseModel(false, 500, "", "", null, true)
                    )
                )
                return@flow
            }
            // Reached only when the service call returned without throwing.
            emit(ApiResult.Success(response))
        }

    /**
     * Same Loading, call, then Error or Success sequence as getNotifications, applied to the
     * notification with this id.
     */
    override fun readNotifications(
       id: Int,
    ): Flow<ApiResult<ReadNotificatonResponse>> =
        flow {
            emit(ApiResult.Loading)
            val response = try {
                fitnessApiService.readNotifications(
                    id
                )
            } catch (e: HttpException) {
                val responseError = e.response()?.errorBody()?.string()
                var error: ErrorResponseModel? = null

                try {
                    error = Gson().fromJson(responseError, ErrorResponseModel::class.java)

                } catch (e: JsonSyntaxException) {

                }
                emit(ApiResult.Error(e, error))
                return@flow
            } catch (e: Exception) {
                emit(
                    ApiResult.Error(
                        e,
                        ErrorResponseModel(false, 500, "", "", null, true)
                    )
                )
                return@flow
            }
            emit(ApiResult.Success(response))
        }

    /**
     * Sends the request object unchanged; the result carries only the BaseResponseModel fields.
     */
    override fun removeNotifications(
       removeNotificationsRequest: RemoveNotificationsRequest,
    ): Flow<ApiResult<BaseResponseModel>> =
        flow {
            emit(ApiResult.Loading)
            val response = try {
                fitnessApiService.removeNotifications(
                    removeNotificationsRequest
                )
            } catch (e: HttpException) {
                val responseError = e.response()?.errorBody()?.string()
                var error: ErrorResponseModel? = null

                try {
                    error = Gson().fromJson(responseError, ErrorResponseModel::class.java)

                } catch (e: JsonSyntaxException) {

                }
                emit(ApiResult.Error(e, error))
                return@flow
            } catch (e: Exception) {
                emit(
                    ApiResult.Error(
                        e,
                        ErrorResponseModel(false, 500, "", "", null, true)
                    )
                )
                return@flow
            }
            emit(ApiResult.Success(response))
        }

    /**
     * date and adID may be null and are forwarded as they are; startDate and endDate are required.
     */
    override fun getHomeData(
        date: String?,
        startDate: String,
        endDate: String,
        adID: String?,
    ): Flow<ApiResult<HomeResponse>> =
        flow {
            emit(ApiResult.Loading)
            val response = try {
                // The default zone id, for example "Asia/Kolkata", is read at call time, so a zone
                // change on the device affects the next collection.
                fitnessApiService.getHomeData(
                    TimeZone.getDefault().id,
                    date,
                    startDate,
                    endDate,
                    adID
                )
            } catch (e: HttpException) {
                val responseError = e.response()?.errorBody()?.string()
                var error: ErrorResponseModel? = null

                try {
                    error = Gson().fromJson(responseError, ErrorResponseModel::class.java)

                } catch (e: JsonSyntaxException) {

                }
                emit(ApiResult.Error(e, error))
                return@flow
            } catch (e: Exception) {
                emit(
                    ApiResult.Error(
                        e,
                        ErrorResponseModel(false, 500, "", "", null, true)
                    )
                )
                return@flow
            }
            emit(ApiResult.Success(response))
        }

    /**
     * Takes one date string and yields the same DayResponse type as getTodayData.
     */
    override fun getDayData(
        date: String,
    ): Flow<ApiResult<DayResponse>> =
        flow {
            emit(ApiResult.Loading)
            val response = try {
                fitnessApiService.getDayData(
                    date
                )
            } catch (e: HttpException) {
                val responseError = e.response()?.errorBody()?.string()
                var error: ErrorResponseModel? = null

                try {
                    error = Gson().fromJson(responseError, ErrorResponseModel::class.java)

                } catch (e: JsonSyntaxException) {

                }
                emit(ApiResult.Error(e, error))
                return@flow
            } catch (e: Exception) {
                emit(
                    ApiResult.Error(
                        e,
                        ErrorResponseModel(false, 500, "", "", null, true),
                    )
                )
                return@flow
            }
            emit(ApiResult.Success(response))
        }

    /**
     * Takes no arguments; which day counts as today is decided by the service, not by this code.
     */
    override fun getTodayData(): Flow<ApiResult<DayResponse>> =
        flow {
            emit(ApiResult.Loading)
            val response = try {
                fitnessApiService.getTodayData(

                )
            } catch (e: HttpException) {
                val responseError = e.response()?.errorBody()?.string()
                var error: ErrorResponseModel? = null

                try {
                    error = Gson().fromJson(responseError, ErrorResponseModel::class.java)

                } catch (e: JsonSyntaxException) {

                }
                emit(ApiResult.Error(e, error))
                return@flow
            } catch (e: Exception) {
                emit(
                    ApiResult.Error(
                        e,
                        ErrorResponseModel(false, 500, "", "", null, true)
                    )
                )
                return@flow
            }
            emit(ApiResult.Success(response))
        }
    /**
     * Forwards the latitude and then the longitude of the given LatLng as two separate arguments,
     * in that order.
     */
    override fun getWeatherOutdoor(currentLocation: LatLng): Flow<ApiResult<WeatherResponse>> =
        flow {
            emit(ApiResult.Loading)
            val response = try {
                fitnessApiService.getWeatherOutdoor(
                   currentLocation.latitude,
                    currentLocation.longitude
                )
            } catch (e: HttpException) {
                val responseError = e.response()?.errorBody()?.string()
                var error: ErrorResponseModel? = null

                try {
                    error = Gson().fromJson(responseError, ErrorResponseModel::class.java)

                } catch (e: JsonSyntaxException) {

                }
                emit(ApiResult.Error(e, error))
                return@flow
            } catch (e: Exception) {
                emit(
                    ApiResult.Error(
                        e,
                        ErrorResponseModel(false, 500, "", "", null, true)
                    )
                )
                return@flow
            }
            // Wraps the weather response unchanged in Success.
            emit(ApiResult.Success(response))
        }
}
