package com.elsarex.fitizen.utils.billing

import com.android.billingclient.api.BillingClient

/**
 * BillingResponse
 *
 * Convenient wrappers around the billing response codes.
 */
@JvmInline
internal value class BillingResponse(val code: Int) {
    /**
     * Returns whether the code is from a failure in which a retry or refresh might help.
     */
    val isRecoverableError: Boolean
        get() = setOf(
            BillingClient.BillingResponseCode.ERROR,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
        ).contains(code)

    /**
     * Returns whether the code is from a failure in which resources are unavailable and thus
     * reads are, too.
     */
    val isNonrecoverableError: Boolean
        get() = setOf(
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            BillingClient.BillingResponseCode.DEVELOPER_ERROR,
        ).contains(code)

    /**
     * Returns whether the code is from a failure that is not expected.
     */
    val isTerribleFailure: Boolean
        get() = setOf(
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED,
            BillingClient.BillingResponseCode.USER_CANCELED,
        ).contains(code)

    /**
     * Returns whether the code is [BillingClient.BillingResponseCode.OK].
     */
    val isOk: Boolean
        get() = code == BillingClient.BillingResponseCode.OK

    /**
     * True only for ITEM_ALREADY_OWNED, which is neither OK nor in any of the three error sets
     * above. A code that is in none of the sets and does not match here makes every property of
     * this class false.
     */
    val canFailGracefully: Boolean
        get() = code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
}
