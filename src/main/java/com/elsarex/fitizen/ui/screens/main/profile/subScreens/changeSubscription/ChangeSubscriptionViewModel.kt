/*
 * Backs a subscription-management screen: it loads subscription details, confirms an in-app
 * purchase with the backend, cancels the subscription and starts a Play Billing purchase flow.
 * Each backend call sets isLoading, collects an ApiResult flow from ProfileRepository and ignores
 * Loading items. On each Success or Error it clears isLoading and writes the status code, toast
 * text and toast flag into Compose state that the screen reads. A 401 error from any of the three
 * calls sets isNavigateNoLogin. Purchases and the purchase response code come as StateFlows from
 * BillingClientLifeCycle.
 */
package com.elsarex.fitizen.ui.screens.main.profile.subScreens.changeSubscription

import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.elsarex.fitizen.data.model.requestModel.VerifyIPARequest
import com.elsarex.fitizen.data.repository.main.profile.ProfileRepository
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.root.MainActivity
import com.elsarex.fitizen.utils.billing.BillingClientLifeCycle
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

class ChangeSubscriptionViewModel @Inject constructor(
    private val billingClientLifeCycle: BillingClientLifeCycle,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    val isLoading = mutableStateOf(false)

    /**
     * Holds the code of the latest result from any of the three backend calls. It is null when an
     * Error carries no exception data.
     */
    val _statusCode: SingleLiveEvent<Int> = SingleLiveEvent()

    val _shouldShowToast = mutableStateOf(false)
    /**
     * Returns the same mutable state object as _shouldShowToast, so callers can also write to it.
     */
    val shouldShowToast get() = _shouldShowToast
    val toastMessage = mutableStateOf("")

    val isNavigateNoLogin = mutableStateOf(false)

    /**
     * The billing client's purchases flow, exposed directly.
     */
    val purchase: StateFlow<List<Purchase>> = billingClientLifeCycle.purchases

    val subsDateEnd = mutableStateOf("")
    /**
     * availableFunction, buttonMessage and subsDateEnd are filled only by getSubscriptionDetail.
     */
    val availableFunction = mutableStateOf(false)
    val buttonMessage = mutableStateOf("")

    /**
     * Set to true on a successful verification and to false on an error. It is never reset between
     * calls.
     */
    val confirmIPASuccess = mutableStateOf(false)
    val cancelSuccess = mutableStateOf(false)
    private val purchaseResponseCode: StateFlow<Int> = billingClientLifeCycle.purchaseResponseCode



    /**
     * Context is needed only to store the returned current subscription in SharedPreference.
     */
    fun verifyIPA(verifyIPARequest: VerifyIPARequest, context: Context) {
        isLoading.value = true

        viewModelScope.launch {
            profileRepository.verifyIPA(verifyIPARequest).collect {
                when (it) {
                    is ApiResult.Loading -> Unit
                    is ApiResult.Success -> {
                        isLoading.value = false

                        _statusCode.value = it.data.code

                        // The nested data is nullable here, so a missing message becomes an empty
                        // string.
                        toastMessage.value = it.data.data?.message ?: ""
                        // The value may be null when the response has no nested data. It is passed
                        // on as is.
                        SharedPreference.setUserCurrentSub(context, it.data.data?.currentSub)

                        _shouldShowToast.value = it.data.show_alert

                        confirmIPASuccess.value = true
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false

                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.errorData?.message ?: ""

                        _shouldShowToast.value = it.dataException?.showAlert ?: false

                        confirmIPASuccess.value = false

                        // Only code 401 triggers navigation. Every other error code just updates
                        // the toast state.
                        if (it.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }
                }
            }
        }
    }

    fun cancelSubscription(context: Context) {
        isLoading.value = true

        viewModelScope.launch {
            profileRepository.cancelSubscription().collect {
                when (it) {
                    is ApiResult.Loading -> Unit
                    is ApiResult.Success -> {
                        isLoading.value = false

                        _statusCode.value = it.data.code

                        // Unlike verifyIPA, this reads the nested data without null checks.
                        toastMessage.value = it.data.data.message
                        SharedPreference.setUserCurrentSub(context, it.data.data.currentSub)
                        _shouldShowToast.value = it.data.show_alert

                        cancelSuccess.value = true
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false

                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.errorData?.message ?: ""
                        _shouldShowToast.value = it.dataException?.showAlert ?: false

                        cancelSuccess.value = false

                        if (it.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }
                }
            }
        }
    }

    fun getSubscriptionDetail() {
        isLoading.value = true

        viewModelScope.launch {
            profileRepository.getSubscriptionDetail().collect {
                when (it) {
                    is ApiResult.Loading -> Unit
                    is ApiResult.Success -> {
                        isLoading.value = false

                        _statusCode.value = it.data.code

                        availableFunction.value = it.data.data.availableFunction
                        buttonMessage.value = it.data.data.buttonMessage
                        // A missing end date becomes an empty string.
                        subsDateEnd.value = it.data.data.dateEnd ?: ""

                        // This message comes from the top level of the response, not from the
                        // nested data as in the other two calls.
                        toastMessage.value = it.data.message

                        _shouldShowToast.value = it.data.show_alert
                    }

                    is ApiResult.Error -> {
                        isLoading.value = false

                        _statusCode.value = it.dataException?.code
                        toastMessage.value = it.dataException?.errorData?.message ?: ""
                        _shouldShowToast.value = it.dataException?.showAlert ?: false
                        if (it.dataException?.code == 401) {
                            isNavigateNoLogin.value = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds params for a single product from MainActivity.productDetails. It then hands them to
     * BillingClientLifeCycle and mirrors the purchase response code into isLoading.
     */
    fun launchBillingFlow(context: MainActivity) {
        // Without the product's details (billing unavailable, nothing to buy) there is no flow to
        // launch: a list holding null makes BillingFlowParams throw.
        if (context.productDetails == null) return
        // The list always has exactly one entry, the params for the activity's current product.
        val productDetailsParamsList = listOf(
            context.productDetails?.let {
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(it)
                    // Uses the offer token of the first subscription offer.
                    .setOfferToken(it.subscriptionOfferDetails!![0].offerToken)
                    .build()
            }
        )
        // The flow covers only that one product.
        val billingFlowParams =
            BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList)
                .build()

        billingClientLifeCycle.launchBillingFlow(context, params = billingFlowParams)

        // Each call starts another collector in viewModelScope. It runs until the ViewModel is
        // cleared.
        viewModelScope.launch {
            // A code of 0 (BillingResponseCode.OK) shows loading. Any other code, for example 1
            // for a user cancel, clears it.
            purchaseResponseCode.collect { responseCode ->
                isLoading.value = responseCode == 0
            }
        }
    }

    /**
     * Gives processPurchases an empty list, so the purchases it handles start out empty.
     */
    fun resetPurchase() {
        billingClientLifeCycle.processPurchases(listOf())
    }
}
