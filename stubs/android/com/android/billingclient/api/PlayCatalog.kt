// Stand-in for Play Billing's product and purchase records (see BillingClient.kt), and the store's catalog they are
// answered from: the one subscription the app offers, with its monthly price.
package com.android.billingclient.api

class ProductDetails internal constructor(
    val productId: String,
    val productType: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    class SubscriptionOfferDetails internal constructor(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(val formattedPrice: String)
}

class Purchase internal constructor(
    val packageName: String,
    val products: List<String>,
    val purchaseTime: Long,
    val purchaseToken: String,
    val isAcknowledged: Boolean,
)

internal object PlayCatalog {
    val products = listOf(
        ProductDetails("essential_subscription", BillingClient.ProductType.SUBS, listOf(
            ProductDetails.SubscriptionOfferDetails("essential-monthly",
                ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase("$4.99"))))
        ))
    )
}
