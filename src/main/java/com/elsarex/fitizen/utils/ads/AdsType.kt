/*
 * Integer codes that tell ad handling which workout screen an ad belongs to.
 */
package com.elsarex.fitizen.utils.ads

enum class AdsType(val value: Int) {
    COMPLETE_WORKOUT(1),
    WORKOUT_RESULT(2)
}
