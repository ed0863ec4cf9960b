/*
 * Data class for one subscription package; price is kept as text rather than a number.
 */
package com.elsarex.fitizen.data.model

data class SubscriptionModel(
    val id: Int,
    val name: String,
    val price: String,
    val isRecommended: Boolean,
    val subscriptionList: List<String>
) {
    /**
     * Known package ids to compare against id, e.g. an id of 1 equals FREE_PACKAGE_ID.
     */
    companion object {
        const val FREE_PACKAGE_ID = 1
        const val ESSENTIAL_SUBSCRIPTION_ID = 2
    }
}
