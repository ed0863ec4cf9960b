package com.elsarex.fitizen.utils.network

import com.elsarex.fitizen.data.model.responseModel.ErrorResponseModel

/**
 * What a repository flow emits for one request: Loading first, then one Success or Error.
 */
sealed class ApiResult<out T> {
    object Loading : ApiResult<Nothing>()

    data class Success<out T>(val data: T) : ApiResult<T>()

    /** The server's error body (or the repositories' fixed 500 model) is read as [dataException]. */
    data class Error(val exception: Exception, val errorResponse: ErrorResponseModel?) : ApiResult<Nothing>() {
        val dataException: ErrorResponseModel? get() = errorResponse
    }
}
