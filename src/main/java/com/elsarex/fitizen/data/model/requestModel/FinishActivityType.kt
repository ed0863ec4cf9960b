/*
 * Two activity-finish modes, each carrying the integer code held in value.
 */
package com.elsarex.fitizen.data.model.requestModel

enum class FinishActivityType(val value: Int) {
    FINISH(1),
    UPDATE(2)
}
