package com.elsarex.fitizen.utils

import android.content.res.Resources
import android.util.DisplayMetrics
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.math.roundToInt

/**
 * The screen's display metrics, for dp to pixel conversions outside composition.
 */
val displayMetrics: DisplayMetrics
    get() = Resources.getSystem().displayMetrics

/**
 * True once the last item of the list is visible, which is when the next page is loaded.
 */
fun LazyListState.isScrolledToEnd(): Boolean {
    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull() ?: return false
    return lastVisible.index >= layoutInfo.totalItemsCount - 1
}

fun LazyGridState.isScrolledToEnd(): Boolean {
    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull() ?: return false
    return lastVisible.index >= layoutInfo.totalItemsCount - 1
}

/**
 * Whole values without a fraction: 5.0 gives "5", 5.25 gives "5.25".
 */
fun Float.toIntOrFloatString(): String =
    if (this % 1f == 0f) toInt().toString() else toString()

/**
 * Seconds as minutes and seconds: 65 gives "1:05".
 */
fun Long.toMinuteAndSecondTime(): String = "%d:%02d".format(this / 60, this % 60)

/**
 * Seconds as hours and minutes: 3900 gives "1:05". Null gives "0:00".
 */
fun Long?.toHourAndMinuteTime(): String {
    val seconds = this ?: 0L
    return "%d:%02d".format(seconds / 3600, seconds % 3600 / 60)
}

/**
 * Seconds as hours, with at most two decimals: 5400 gives "1.5". Null gives "0".
 */
fun Long?.toHourTime(): String =
    (((this ?: 0L) / 3600f * 100).roundToInt() / 100f).toIntOrFloatString()

/**
 * Seconds as a clock: 3725 gives "01:02:05".
 */
fun Long.convertSecondsToTimeString(): String =
    "%02d:%02d:%02d".format(this / 3600, this % 3600 / 60, this % 60)

/**
 * Grouped thousands: 12345 gives "12,345" (the separator follows the locale).
 */
fun Number.formatNumber(): String = "%,d".format(toLong())

/**
 * Plain non-negative decimal text only, such as "170" or "70.5"; rejects signs, exponents,
 * blanks and "NaN", which toFloatOrNull would take.
 */
fun String.checkFormatNumber(): Boolean = matches(Regex("^\\d+(\\.\\d+)?$"))

/**
 * A text form part; null is sent as an empty value.
 */
fun Any?.convertToRequestBody(): RequestBody =
    (this?.toString() ?: "").toRequestBody("text/plain".toMediaTypeOrNull())

/**
 * Feet and inches (whole, as text) for a height in centimetres: 170 gives ("5", "7").
 */
fun toFeetInch(cm: Float): Pair<String, String> {
    val totalInches = (cm / 2.54f).roundToInt()
    return (totalInches / 12).toString() to (totalInches % 12).toString()
}

/**
 * Centimetres, rounded, for (feet, inches): (5, 7) gives 170.
 */
fun toCm(feetInch: Pair<Int, Int>): Int =
    ((feetInch.first * 12 + feetInch.second) * 2.54f).roundToInt()
