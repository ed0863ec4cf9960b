/*
 * Holds the notification list for the home screen as Compose state and keeps it in step with the
 * server through the home repository. getNotification loads the first page and resets paging.
 * getNextPageNotification appends further pages, using the currentPage and canGetNextPage values
 * that every successful load updates. readNotification and removeNotification call the server and,
 * on success, reload from page one. Each request sets isLoading before it starts and reports code,
 * message and alert flag as one-shot events. A 401 error raises isNavigateNoLogin.
 */
package com.elsarex.fitizen.ui.screens.main.home.subscreens.notifications

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elsarex.fitizen.data.model.requestModel.RemoveNotificationsRequest
import com.elsarex.fitizen.data.model.responseModel.ListNotificationDataViewModel
import com.elsarex.fitizen.data.model.responseModel.NotificationResponseProgram
import com.elsarex.fitizen.data.repository.main.home.HomeRepository
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult
import javax.inject.Inject
import kotlinx.coroutines.launch

class NotificationsViewModel @Inject constructor(private val homeRepository: HomeRepository) :
    ViewModel() {
    /**
     * Replaced with a new list on each load, never mutated in place, so observers of this state
     * see each change.
     */
    val notifications: MutableState<List<ListNotificationDataViewModel>> =
        mutableStateOf(
            emptyList(),
        )
    /**
     * Ids sent by removeNotification when not deleting all; nothing in this class clears them
     * after a removal.
     */
    val removeNotificationIds: MutableState<MutableList<Int>> =
        mutableStateOf(
            mutableListOf(),
        )
    /**
     * The screen's name for removeNotificationIds: ids ticked in select mode.
     */
    val deleteList get() = removeNotificationIds
    /**
     * True while no read request is running; readId is the id of the last one sent.
     */
    val isReadNotification: MutableState<Boolean> = mutableStateOf(true)
    var readId: Int? = null
    /**
     * Set true before every request and false on success or error; any other result from the
     * repository flow leaves it unchanged.
     */
    val isLoading: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()
    /**
     * One-shot events carrying the server's code, message and whether to show an alert, written
     * together after each request.
     */
    val _statusCode: SingleLiveEvent<Int> = SingleLiveEvent<Int>()
    val _shouldShowToast: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    val shouldShowToast: LiveData<Boolean> get() = _shouldShowToast
    val toastMessage: SingleLiveEvent<String> =
        SingleLiveEvent<String>()
    /**
     * Set true on any 401 error; nothing here resets it.
     */
    val isNavigateNoLogin: MutableState<Boolean> = mutableStateOf(false)

    /**
     * The page number the next getNextPageNotification call will request.
     */
    var currentPage: Int = 1
    var canGetNextPage: Boolean = false

    fun getNotification() {
        isLoading.value = true
        // A reload (after a read or a removal) starts paging over from the first page.
        currentPage = 1
        viewModelScope.launch {
            // A null page asks the repository for the first page.
            homeRepository.getNotifications(null).collect { results ->
                when (results) {
                    is ApiResult.Success -> {
                        // Overwrites the whole list, so any pages loaded earlier are dropped.
                        notifications.value =
                            NotificationResponseProgram.toListNotificationDataViewModels(
                                results.data.data?.programs?.data,
                            )
                        isLoading.value = false
                        _statusCode.value = results.data.code
                        toastMessage.value = results.data.message
                        _shouldShowToast.value = results.data.show_alert
                        // Another page exists while a next page url is given and the page is below the total
                        canGetNextPage = results.data.data?.programs?.nextPageUrl != null &&
                                currentPage < (results.data.data?.programs?.total ?: 0)
                        // For example, after the first load currentPage goes from 1 to 2, and the
                        // next page call requests page 2.
                        currentPage += 1
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = results.dataException?.code
                        toastMessage.value = results.dataException?.message
                        _shouldShowToast.value = results.dataException?.showAlert
                        // On 401 the list is left as it was and the screen is told to leave for
                        // the no-login flow.
                        if (results.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    fun getNextPageNotification() {
        // Does nothing until a successful load has set this flag, so calling it before
        // getNotification has succeeded makes no request.
        if (canGetNextPage) {
            isLoading.value = true
            viewModelScope.launch {
                homeRepository.getNotifications(currentPage).collect { results ->
                    when (results) {
                        is ApiResult.Success -> {
                            // Copies the current list and adds the new page to the copy, so the
                            // state gets a new list object.
                            val items = arrayListOf<ListNotificationDataViewModel>()
                            items.addAll(
                                notifications.value,
                            )
                            // A page with no data keeps the existing items and still advances
                            // paging.
                            results.data.data?.programs?.data?.let {
                                items.addAll(
                                    NotificationResponseProgram.toListNotificationDataViewModels(
                                        it,
                                    ),
                                )
                            }
                            notifications.value = items
                            isLoading.value = false
                            _statusCode.value = results.data.code
                            toastMessage.value = results.data.message
                            _shouldShowToast.value = results.data.show_alert
                            // For example, with currentPage 2, a next page url present and total
                            // 25, 2 < 25 keeps paging on; a null url stops it whatever the total.
                            canGetNextPage = results.data.data?.programs?.nextPageUrl != null &&
                                    currentPage < (results.data.data?.programs?.total ?: 0)
                            currentPage += 1
                        }

                        is ApiResult.Error -> {
                            isLoading.value = false
                            _statusCode.value = results.dataException?.code
                            toastMessage.value = results.dataException?.message
                            _shouldShowToast.value = results.dataException?.showAlert
                            if (results.dataException?.code == 401) {
                                isNavigateNoLogin.value = true
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    fun readNotification(id: Int) {
        isLoading.value = true
        // Kept so the screen can tell which notification the last read request was for.
        readId = id
        viewModelScope.launch {
            homeRepository.readNotifications(id).collect { results ->
                when (results) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        _statusCode.value = results.data.code
                        toastMessage.value = results.data.message
                        _shouldShowToast.value = results.data.showAlert
                        // Set on both success and error, so a failed read does not leave the flag
                        // false.
                        isReadNotification.value = true
                        // Reloads from page one; pages appended earlier must be scrolled to again.
                        getNotification()
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = results.dataException?.code
                        toastMessage.value = results.dataException?.message
                        _shouldShowToast.value = results.dataException?.showAlert
                        isReadNotification.value = true
                        if (results.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * With isDeleteAll the request carries null instead of the selected ids; otherwise it sends
     * the current removeNotificationIds list.
     */
    fun removeNotification(isDeleteAll: Boolean = false) {
        isLoading.value = true
        viewModelScope.launch {
            homeRepository.removeNotifications(
                RemoveNotificationsRequest(
                    if (isDeleteAll) null else removeNotificationIds.value,
                ),
            ).collect { results ->
                when (results) {
                    is ApiResult.Success -> {
                        isLoading.value = false
                        _statusCode.value = results.data.code
                        toastMessage.value = results.data.message
                        _shouldShowToast.value = results.data.show_alert
                        // On success the list is rebuilt from page one so removed items disappear;
                        // on error the list stays unchanged.
                        getNotification()
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false
                        _statusCode.value = results.dataException?.code
                        toastMessage.value = results.dataException?.message
                        _shouldShowToast.value = results.dataException?.showAlert
                        if (results.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}
