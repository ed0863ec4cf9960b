/*
 * Wraps a single non-null isUpgrade flag in a data class.
 */
package com.elsarex.fitizen.data.model.responseModel

data class UpgradeAppStatus(
    val isUpgrade: Boolean
)
