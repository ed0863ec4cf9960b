package com.elsarex.fitizen.utils.network

/** Posted on EventBus when a request fails for want of a network; MainActivity shows the network toast. */
data class NetWorkStatus(val available: Boolean)
