/*
 * Groups fixed keys and values as compile-time constants, so callers share one spelling of each
 * string key and one copy of each limit and format.
 */
package com.elsarex.fitizen.constant

object KeyConstant {
    const val PREF_NAME = "MY_APP"

    const val KEY_TOKEN = "token"

    const val KEY_DEVICE_TOKEN = "device token"

    const val KEY_LANGUAGE = "language"

    const val KEY_SUBS_PRICE = "subs price"

    const val KEY_USER_CURRENT_SUB = "user current sub"

    const val KEY_ADS_LIMIT = "ads limit"

    const val KEY_DISTANCE_UNIT = "distance unit"

    const val KEY_EXPECTED_DURATION = "expected duration"

    const val KEY_EXPECTED_DISTANCE = "expected distance"

    const val KEY_ADS_ID = "ads id"

    const val COMPLETE_REGISTER = "complete_register"

    const val REVIEW_TIME = "review_time"

    /**
     * Written in ISO-8601 duration form, so parsing it as a period gives zero days.
     */
    const val PERIOD_DAY_SHOW_REVIEW = "P0D"

    const val DAY_SHOW_REVIEW_LATER = 7L

    const val MAXIMUM_CUSTOM_WORKOUT = 3

    const val USER_ID = "user_id"

    /**
     * Date pattern with a four-digit year and a zero-padded month and day, joined by hyphens; MM
     * means month, while mm would mean minutes.
     */
    const val DAY_PATTERN = "yyyy-MM-dd"
}
