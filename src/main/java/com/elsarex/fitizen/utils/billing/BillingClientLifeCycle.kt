/*
 * Ties a Play Billing client to a lifecycle owner and exposes subscription state as observable
 * streams. onCreate builds the client and connects. When setup reports OK, it queries the details
 * of each listed subscription product and the subscription purchases already owned. Results come
 * back through this class's own listener callbacks. Product details are posted to a LiveData map
 * keyed by product id, while purchase lists and purchase-flow response codes are emitted into
 * StateFlows from the external coroutine scope. onCreate must run before any other method, because
 * every one of them reads the client it creates.
 */
package com.elsarex.fitizen.utils.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * BillingClientLifecycle: That class has been added to work with app's subscription
 */
class BillingClientLifeCycle(
    private val context: Context,
    private val externalScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener,
    ProductDetailsResponseListener, PurchasesResponseListener {

    /**
     * Because this is lateinit, touching it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Purchases
     *
     * Purchases: Notifies the current list of purchases
     */
    private val _purchases = MutableStateFlow<List<Purchase>>(listOf())
    /**
     * Starts empty and is replaced whole by each delivered list, never merged with the previous
     * one.
     */
    val purchases: StateFlow<List<Purchase>> = _purchases.asStateFlow()

    /**
     * Holds SERVICE_DISCONNECTED until a flow or update reports a code. StateFlow skips values
     * equal to the current one, so a second USER_CANCELED in a row does not notify collectors
     * again.
     */
    private val _purchaseResponseCode = MutableStateFlow(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
    val purchaseResponseCode: StateFlow<Int> = _purchaseResponseCode.asStateFlow()


    /**
     * ProductDetails
     *
     * Notifies the queried product details, keyed by product id
     */
    val productsWithProductDetails: MutableLiveData<Map<String, ProductDetails?>> =
        MutableLiveData()

    override fun onCreate(owner: LifecycleOwner) {
        // Registering this instance as the listener routes the purchases that launchBillingFlow
        // produces into onPurchasesUpdated. Pending purchases are allowed for one-time products
        // only.
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        if (!billingClient.isReady) {
            // The outcome arrives in onBillingSetupFinished or onBillingServiceDisconnected.
            billingClient.startConnection(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The connection is only ended when the client is ready; otherwise it is left as is.
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    /**
     * [PurchasesUpdatedListener.onPurchasesUpdated]
     *
     * Indicates the given purchases have been bought by the client.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Only OK and the three error codes below are handled. Any other code leaves both flows
        // unchanged.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A null list with OK is dropped by processPurchases, so the last known purchases
                // stay in place.
                if (purchases == null) {
                    processPurchases(null)
                } else {
                    processPurchases(purchases)
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> {
                processPurchaseResponse(billingResult.responseCode)
            }

            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                processPurchaseResponse(billingResult.responseCode)
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                processPurchaseResponse(billingResult.responseCode)
            }
        }
    }

    /**
     * Each disconnect reconnects, and a successful setup then runs both queries again.
     */
    override fun onBillingServiceDisconnected() {
        // Try to restart the connection by calling the startConnection() method.
        billingClient.startConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val response = BillingResponse(billingResult.responseCode)
        // A failed setup runs no query, so the product map stays unset and purchases stay empty.
        if (response.isOk) {
            queryProductDetails()
            queryPurchases()
        }
    }

    private fun queryProductDetails() {
        val params = QueryProductDetailsParams.newBuilder()
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        // Builds one SUBS entry per id in LIST_OF_PRODUCTS; with the single id below, the query
        // asks for one product.
        for (product in LIST_OF_PRODUCTS) {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        // Passing this as the listener delivers the result to onProductDetailsResponse.
        params.setProductList(productList).let { productDetailsQueryParams ->
            billingClient.queryProductDetailsAsync(productDetailsQueryParams.build(),
                this)
        }
    }

    /**
     * [ProductDetailsResponseListener.onProductDetailsResponse]
     *
     * This will be called by [BillingClient] to indicate that the query is completed.
     *
     * @param billingResult The given billing result.
     * @param productDetailsList The queried product details, with attribution to [ProductDetails.getProductId].
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>,
    ) {
        val response = BillingResponse(billingResult.responseCode)
        when {
            // postValue may be called from any thread, so it does not matter which thread the
            // callback runs on.
            response.isOk -> {
                // An empty result still posts a value, so observers can tell "none found" (empty
                // map) apart from "not loaded yet" (null).
                if (productDetailsList.isEmpty()) {
                    productsWithProductDetails.postValue(emptyMap())
                } else {
                    val newMap = mutableMapOf<String, ProductDetails?>()
                    for (productDetails in productDetailsList) {
                        // If two entries share a product id, the later one overwrites the earlier.
                        newMap[productDetails.productId] = productDetails
                    }
                    productsWithProductDetails.postValue(newMap)
                }
            }
            // Codes that are neither OK nor in this group also leave the map unchanged.
            response.isTerribleFailure -> {
                // These response codes are not expected.
            }
        }
    }

    /**
     * Query subscription purchases; the result is delivered to [onQueryPurchasesResponse].
     */
    private fun queryPurchases() {
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
        val params = QueryPurchasesParams.newBuilder()
        params.setProductType(BillingClient.ProductType.SUBS)
        billingClient.queryPurchasesAsync(params.build(), this)
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>,
    ) {
        // The result code is not checked, so whatever list arrives is passed on.
        processPurchases(purchases)
    }

    /**
     * Null is ignored, but an empty list is emitted and clears the known purchases. The emit runs
     * in a launched coroutine, so a read made right after this call may still see the old list.
     */
    fun processPurchases(purchasesList: List<Purchase>?) {
        if (purchasesList == null) {
            return
        }
        externalScope.launch {
            _purchases.emit(purchasesList)
        }
    }

    private fun processPurchaseResponse(responseCode: Int) {
        externalScope.launch {
            _purchaseResponseCode.emit(responseCode)
        }
    }

    /**
     * Launch the billing flow. This will launch an external Activity for a result, so it requires
     * an Activity reference.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        if (!billingClient.isReady) {
            return BillingClient.BillingResponseCode.OK
        }
        val billingResult = billingClient.launchBillingFlow(activity, params)
        // Both branches publish the code and return it. The purchase itself arrives later through
        // onPurchasesUpdated.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                processPurchaseResponse(billingResult.responseCode)
                return billingResult.responseCode
            }
            else -> {
                processPurchaseResponse(billingResult.responseCode)
                return billingResult.responseCode
            }
        }
    }

    companion object {
        /**
         * Product id that is queried as a subscription through LIST_OF_PRODUCTS.
         */
        const val ESSENTIAL_SUBSCRIPTION = "essential_subscription"

        // Add all subs products to this list.
        private val LIST_OF_PRODUCTS = listOf(ESSENTIAL_SUBSCRIPTION)
    }
}
