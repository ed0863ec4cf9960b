/*
 * Extension helpers that turn raw typed digits into distance ("00.00") and duration ("HH : MM :
 * SS") strings, and turn those strings back into numbers. expectDistanceToDistance multiplies a
 * distance string by a per-unit factor, and expectDurationToDuration reformats through
 * toExpectDurationFormat before splitting on ":" into seconds. The time and date parsers fall back
 * to the input, midnight or null when parsing fails.
 */
package com.elsarex.fitizen.utils

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * A null receiver becomes "-".
 */
fun String?.optString(): String {
    return this ?: "-"
}

// Formats raw distance digits as "00.00"; three or four digits are scaled down to keep two integer digits.
fun String.toExpectDistanceFormat(): String {
    val formatter = DecimalFormat("00.00");
    // For example, "1234" becomes 12.34 and prints as "12.34", and "523" becomes 52.3 and prints
    // as "52.30". Empty input gives "00.00", and non-digit text makes toFloat throw.
    val dFormat = when (length) {
        0 -> 0.0f
        1 -> this.toFloat()
        2 -> this.toFloat()
        3 -> this.toFloat() / 10
        4 -> this.toFloat() / 100
        else -> this.toFloat()
    }

    val data = formatter.format(dFormat)
    // DecimalFormat uses the default locale's decimal separator, so a comma is swapped for a dot.
    return data.replace(",", ".")


}

fun String.toExpectDistanceFormatInput(): String {
    // Built while typing: "5" becomes "05", "123" becomes "12.3" and "1234" becomes "12.34". The
    // values "0" and "" come back unchanged.
    return if (length == 1 && this[0] != '0') {
        "0${this}"
    } else if (length >= 2) {
        "${this.subSequence(0, 2)}.${this.subSequence(2, length)}"
    } else {
        this
    }
}

fun String.removeNonNumericChars(): String = filter { it.isDigit() }

fun String.removeNonNumericCharsExpectDot(): String = filter { it.isDigit() || it == '.' || it == ',' }

// Pads the digits to six with trailing zeros and formats them as "HH : MM : SS".
fun String.toExpectDurationFormat(): String {
    // Input longer than six characters is returned unchanged.
    val difference = 6 - length
    if (difference < 0) {
        return this
    } else {
        var tmp = this
        for (i in 0 until difference) {
            tmp += '0'
        }

        return try {
            when {
                // Single and odd-length entries zero-pad their last digit. For example, "5" pads
                // to "500000" and gives "05 : 00 : 00", and "123" gives "12 : 03 : 00".
                length == 1 && this[0] != '0' -> "0${tmp.substring(0 until 1)} : ${
                    tmp.substring(
                        2..3
                    )
                } : ${tmp.substring(4..5)}"
                (length) == 3 && this[2] != '0' -> "${tmp.substring(0..1)} : 0${
                    tmp.substring(
                        2 until 3
                    )
                } : ${tmp.substring(4..5)}"
                length == 5 && this[4] != '0' -> "${tmp.substring(0..1)} : ${
                    tmp.substring(
                        2..3
                    )
                } : 0${tmp.substring(4 until 5)}"
                length == 3 -> "${tmp.substring(0..1)} : ${tmp.substring(2..3)} : ${
                    tmp.substring(
                        4..5
                    )
                }"
                length in 2..6 -> "${tmp.substring(0..1)} : ${
                    tmp.substring(
                        2..3
                    )
                } : ${tmp.substring(4..5)}"
                else -> "${tmp.substring(0..1)} : ${tmp.substring(2..3)} : ${
                    tmp.substring(
                        4..5
                    )
                }"
            }
        } catch (e: Exception) {
            // Any substring failure returns the original text.
            this
        }


    }
}

fun String.toExpectDurationFormatInput(): String {
    return when {
        // Gives the partial form while typing: "12" becomes "12 : ", "125" becomes "12 : 05" and
        // "1234" becomes "12 : 34".
        length == 1 && this[0] != '0' -> "0${this} : "
        length == 2 -> "${this} : "
        length == 3 && this[2] != '0' -> "${this.substring(0, 2)} : 0${
            this.substring(
                2,
                length
            )
        }"
        length == 3 -> "${this.substring(0, 2)} : ${this.substring(2, length)}"
        length == 5 && this[4] != '0' -> "${this.substring(0, 2)} : ${this.substring(2, 4)} : 0${
            this.substring(
                4,
                length
            )
        }"
        length in 4..6 -> "${this.substring(0, 2)} : ${this.substring(2, 4)} : ${
            this.substring(
                4,
                length
            )
        }"
        else -> this
    }


}

fun String.toReminderFormat(): String {

    // Converts 24-hour text to 12-hour text, so "14:30:00" becomes "02:30 PM". Text that cannot be
    // parsed comes back unchanged.
    val inputFormat = SimpleDateFormat("HH:mm:ss", Locale.ROOT)
    val outPutFormat = SimpleDateFormat("hh:mm a", Locale.ROOT)


    return try {
        inputFormat.parse(this)?.let {
            outPutFormat.format(it)
        } ?: this
    } catch (e: Exception) {
        this
    }

}

fun String.toLocalTime(): LocalTime {


    // Expects the "hh:mm a" form that toReminderFormat produces, and any unparsable text gives
    // midnight.
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a", Locale.ROOT)

    return try {
        LocalTime.parse(this, formatter)
    } catch (e: Exception) {
        LocalTime.of(0, 0)
    }

}

fun expectDistanceToDistance(expectDistance: String?, unit: String = "km"): Long {
    return if (expectDistance.isNullOrBlank()) {
        0L
    } else {
        // The unit is compared case-insensitively, and any unit other than "km" uses 1609.344 per
        // unit. "12.34" in km gives 12340, with toLong truncating the fraction.
        if (unit.lowercase() == "km") {
            (expectDistance.toFloat() * 1_000).toLong()
        } else {
            (expectDistance.toFloat() * 1_609.344).toLong()
        }
    }
}

fun expectDurationToDuration(expectDuration: String?): Long {
    return if (expectDuration.isNullOrBlank()) {
        0L
    } else {
        // For example, "1234" becomes "12 : 34 : 00", which gives 12*3600 + 34*60 = 45240 seconds.
        expectDuration.toExpectDurationFormat().split(":").let {
            it[0].trim().toInt() * 3_600L + it[1].trim().toInt() * 60L + it[2].trim().toInt()
        }
    }
}

fun String.toLocalDate(): LocalDate? {


    // Parse failures return null instead of throwing.
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")



    return try {
        LocalDate.parse(this, formatter)
    } catch (e: Exception) {
        null
    }


}

/**
 * Each piece is lowercased and then has its first character title-cased, so "hELLO wORLD" becomes
 * "Hello World".
 */
fun String.capitalizeWords(delimiter: String = " ") = split(delimiter).joinToString(delimiter) { it.lowercase().replaceFirstChar { c -> c.titlecaseChar() } }
