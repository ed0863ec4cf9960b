/*
 * Declares the home screen contract: dashboard data over a date range, data for a given day or
 * today, outdoor weather for a location, and a paged notification list with remove and read
 * actions. These are plain non-suspending functions returning a Flow, so only collecting the flow
 * needs a coroutine.
 */
package com.elsarex.fitizen.data.repository.main.home

import com.elsarex.fitizen.data.model.requestModel.RemoveNotificationsRequest
import com.elsarex.fitizen.data.model.responseModel.BaseResponseModel
import com.elsarex.fitizen.data.model.responseModel.DayResponse
import com.elsarex.fitizen.data.model.responseModel.HomeResponse
import com.elsarex.fitizen.data.model.responseModel.NotificationResponse
import com.elsarex.fitizen.data.model.responseModel.ReadNotificatonResponse
import com.elsarex.fitizen.data.model.responseModel.WeatherResponse
import com.elsarex.fitizen.utils.network.ApiResult
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow

interface HomeRepositoryInterface {

    /**
     * date and adID may be null, but startDate and endDate are required, so a range is passed even
     * when no single date is.
     */
    fun getHomeData(
        date: String?,
        startDate: String,
        endDate: String,
        adID: String?,
    ): Flow<ApiResult<HomeResponse>>

    fun getDayData(date: String): Flow<ApiResult<DayResponse>>

    fun getTodayData(): Flow<ApiResult<DayResponse>>

    fun getWeatherOutdoor(currentLocation : LatLng): Flow<ApiResult<WeatherResponse>>

    /**
     * page is nullable, so a caller may omit it.
     */
    fun getNotifications(page: Int?): Flow<ApiResult<NotificationResponse>>

    fun removeNotifications(removeNotificationsRequest: RemoveNotificationsRequest): Flow<ApiResult<BaseResponseModel>>

    fun readNotifications(id: Int): Flow<ApiResult<ReadNotificatonResponse>>

}
