/*
 * Keeps the app's small persistent settings and session values in one private `SharedPreferences`
 * file named `MY_APP`. Every getter reopens that file and falls back to a default when a key is
 * absent, and every setter writes through `apply`, which returns before the write reaches disk.
 * Expected distance and duration are stored per activity type, with the enum name appended to a
 * fixed prefix. `clearDataWhenLogout` removes the session and subscription keys but keeps settings
 * such as language and distance unit. `getLanguage` also applies the stored language to the
 * context, so reading it has a side effect.
 */
package com.elsarex.fitizen.sharePreference

import android.content.Context
import android.content.SharedPreferences
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.ActivityType
import com.elsarex.fitizen.ui.screens.root.changeLanguage
import com.elsarex.fitizen.utils.AppUtil
import com.posthog.PostHog
import java.time.LocalDate
import java.time.format.DateTimeFormatter

object SharedPreference {
    /**
     * Android caches the instance per file name, so calling this from every accessor returns the
     * same object.
     */
    fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("MY_APP", Context.MODE_PRIVATE)
    }

    //user token
    fun getToken(context: Context): String? {
        return getSharedPreferences(context).getString("token", null)
    }

    fun setToken(context: Context, token: String) {
        getSharedPreferences(context).edit().putString("token", token).apply()
    }

    fun clearToken(context: Context) {
        getSharedPreferences(context).edit().remove("token").apply()
    }
    // clear all data
    fun clearDataWhenLogout(context: Context) {
        // Each removal is its own `apply` commit; language, distance unit, `complete_register`,
        // `review_time`, `ads limit` and `subs price` survive logout.
        getSharedPreferences(context).edit().remove("token").apply()
        // The prefix filter catches every per-activity key; for an enum constant named RUN the
        // keys are "expected distanceRUN" and "expected durationRUN".
        getSharedPreferences(context).all.keys
            .filter { it.startsWith("expected distance") || it.startsWith("expected duration") }
            .forEach { key -> getSharedPreferences(context).edit().remove(key).apply() }
        getSharedPreferences(context).edit().remove("device token").apply()
        getSharedPreferences(context).edit().remove("user_id").apply()
        getSharedPreferences(context).edit().remove("ads id").apply()
        getSharedPreferences(context).edit().remove("user current sub").apply()
        // Resets the PostHog client so later analytics events are not tied to the logged-out user.
        PostHog.reset()
    }

    // save the expected distance of user input
    fun getExpectDistance(context: Context, activityType: ActivityType): String? {
        // The key has no separator, so the prefix and the enum name are joined directly.
        return getSharedPreferences(context).getString(
            "expected distance" + activityType.name,
            null
        )
    }

    fun setExpectDistance(context: Context, token: String, activityType: ActivityType) {
        getSharedPreferences(context).edit().putString(
            "expected distance" + activityType.name,
            token
        ).apply()
    }

    // save the expected duration of user input
    fun getExpectDuration(context: Context, activityType: ActivityType): String? {
        return getSharedPreferences(context).getString(
            "expected duration" + activityType.name,
            null
        )
    }

    fun setExpectDuration(context: Context, token: String, activityType: ActivityType) {
        getSharedPreferences(context).edit().putString(
            "expected duration" + activityType.name,
            token
        ).apply()
    }

    // save the distance unit setting
    fun setDistanceUnit(context: Context, unit: String) {
        getSharedPreferences(context).edit().putString("distance unit", unit).apply()
    }

    fun getDistanceUnit(context: Context): String {
        // Unset gives "Km"; a stored "mi" comes back as "Mi", because only the first character is
        // uppercased.
        return (getSharedPreferences(context).getString(
            "distance unit",
            "km"
        ) ?: "km").replaceFirstChar { it.uppercase() }
    }

    // save the language of the application
    fun setLanguage(context: Context, unit: String) {
        getSharedPreferences(context).edit().putString("language", unit).apply()
    }

    fun getLanguage(context: Context): String {
        // Each read applies the stored language (default "en") to the context, converting it with
        // `AppUtil.getLanguageCode` before calling `changeLanguage`.
        return (getSharedPreferences(context).getString("language", "en") ?: "en")
            .apply { changeLanguage(context, AppUtil.getLanguageCode(this)) }
    }

    //user register device token
    fun setRegisterDeviceToken(context: Context, isRegister: Boolean) {
        getSharedPreferences(context).edit().putBoolean("device token", isRegister).apply()
    }

    fun getRegisterDeviceToken(context: Context): Boolean {
        // This key holds a Boolean flag telling whether the push token was registered, not the
        // token itself; it defaults to false and is cleared on logout.
        return getSharedPreferences(context).getBoolean("device token", false)
    }

    // whether the user completed registration
    fun setCompleteRegister(context: Context, isRegister: Boolean) {
        getSharedPreferences(context).edit().putBoolean("complete_register", isRegister).apply()
    }

    fun getCompleteRegister(context: Context): Boolean {
        // Defaults to true, so a user with no stored value counts as fully registered.
        return getSharedPreferences(context).getBoolean("complete_register", true)
    }

    fun setUserId(context: Context, userId: String) {
        getSharedPreferences(context).edit().putString("user_id", userId).apply()
    }

    fun getUserId(context: Context): String? {
        return getSharedPreferences(context).getString("user_id", null)
    }

    // save the review time
    fun setReviewTime(context: Context, timeShowAd: String) {
        getSharedPreferences(context).edit().putString("review_time", timeShowAd).apply()
    }

    fun getReviewTime(context: Context): String {
        // When nothing is stored, both the default and the null fallback give today's date as a
        // "yyyy-MM-dd" string.
        return getSharedPreferences(context)
            .getString(
                "review_time",
                LocalDate.now().format(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd")
                )
            )
            ?: LocalDate.now().format(
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            )
    }

    // save google_advertisement_id
    fun getAdID(context: Context): String? {
        return getSharedPreferences(context).getString("ads id", null)
    }

    fun setAdId(context: Context, adId: String) {
        getSharedPreferences(context).edit().putString("ads id", adId).apply()
    }

    // save Ad limit
    fun getLimitAdTracking(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean("ads limit", false)
    }

    fun setLimitAdTracking(context: Context, isAdLimit: Boolean) {
        getSharedPreferences(context).edit().putBoolean("ads limit", isAdLimit).apply()
    }

    //the user current subscription
    fun getUserCurrentSub(context: Context): String? {
        return getSharedPreferences(context).getString("user current sub", null)
    }
    fun setUserCurrentSub(context: Context, userCurrentSub: String?) {
        // Passing null removes the key, because `putString` with a null value acts as a removal.
        getSharedPreferences(context).edit().putString("user current sub", userCurrentSub).apply()
    }

    // the subscription price
    fun getSubsPrice(context: Context): String? {
        return getSharedPreferences(context).getString("subs price", null)
    }
    fun setSubsPrice(context: Context, subsPrice: String?) {
        // A null price removes the key; unlike the current subscription, this value is not cleared
        // on logout.
        getSharedPreferences(context).edit().putString("subs price", subsPrice).apply()
    }
}
