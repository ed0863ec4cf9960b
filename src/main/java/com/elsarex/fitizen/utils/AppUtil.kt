package com.elsarex.fitizen.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.Patterns
import android.webkit.CookieManager
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.elsarex.fitizen.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AppUtil {

    private const val METERS_PER_MILE = 1609.344

    /**
     * Today's date, read anew on every access.
     */
    val currentDate: LocalDate
        get() = LocalDate.now()

    /**
     * Gson that reads and writes LocalDate as its ISO text ("2024-05-31"), so saved date lists
     * survive a round trip.
     */
    val listLocalDateGson: Gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, object : TypeAdapter<LocalDate>() {
            override fun write(out: JsonWriter, value: LocalDate?) {
                if (value == null) out.nullValue() else out.value(value.toString())
            }

            override fun read(input: JsonReader): LocalDate = LocalDate.parse(input.nextString())
        })
        .create()

    /**
     * Counts down from [seconds] without blocking: once a second [onTick] gets the seconds left,
     * ending with 0 when the time is up. The first tick comes one second after this call.
     */
    fun countdown(seconds: Int, onTick: (Int) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            for (left in seconds - 1 downTo 0) {
                delay(1000L)
                onTick(left)
            }
        }
    }

    /**
     * The seven dates of the week holding [date], Monday first.
     */
    fun getWeekDates(date: LocalDate): List<LocalDate> {
        val monday = date.with(DayOfWeek.MONDAY)
        return (0L until 7L).map { monday.plusDays(it) }
    }

    /**
     * Every date of the month, from the 1st to the last day.
     */
    fun getDaysInMonth(year: Int, month: Int): List<LocalDate> {
        val yearMonth = YearMonth.of(year, month)
        return (1..yearMonth.lengthOfMonth()).map { yearMonth.atDay(it) }
    }

    /**
     * An empty result means the password is valid: 8 to 32 characters.
     */
    fun validatePassword(input: String, minCharacterError: String, maxCharacterError: String): String {
        return when {
            input.length < 8 -> minCharacterError
            input.length > 32 -> maxCharacterError
            else -> ""
        }
    }

    fun validateEmail(email: String): Boolean =
        email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /**
     * An empty result means the name is valid: 2 to 50 characters, letters (any alphabet) and
     * inner spaces only.
     */
    fun validateUserNameFormat(name: String, lengthError: String, formatError: String): String {
        val trimmed = name.trim()
        return when {
            trimmed.length !in 2..50 -> lengthError
            !trimmed.matches(Regex("^[\\p{L}]+( [\\p{L}]+)*$")) -> formatError
            else -> ""
        }
    }

    /**
     * Same as the edit-profile helper: the picked image re-encoded as PNG in the cache, or null.
     */
    fun uriToFileImage(content: Context, uri: Uri): File? =
        com.elsarex.fitizen.ui.screens.main.profile.subScreens.editProfile.uriToFileImage(content, uri)

    /**
     * Pixel size to dp with the screen density.
     */
    fun intSizeToDpSize(size: IntSize): DpSize {
        val density = Resources.getSystem().displayMetrics.density
        return DpSize((size.width / density).dp, (size.height / density).dp)
    }

    fun metersToMiles(meters: Number?): Double? = meters?.let { it.toDouble() / METERS_PER_MILE }

    fun metersToKilometers(meters: Number?): Double? = meters?.let { it.toDouble() / 1000 }

    /**
     * Whole meters, rounded; null when nothing was entered.
     */
    fun milesToMeters(miles: Double?): Int? = miles?.let { (it * METERS_PER_MILE).roundToInt() }

    fun kilometersToMeters(kilometers: Double?): Int? = kilometers?.let { (it * 1000).roundToInt() }

    /**
     * Whole minutes, rounded down.
     */
    fun secondsToMinute(seconds: Int?): Int? = seconds?.let { it / 60 }

    /**
     * False when the system WebView is missing or being updated, which makes CookieManager throw.
     */
    fun isWebViewAvailable(context: Context): Boolean {
        return try {
            CookieManager.getInstance()
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * youtube.com watch/embed/shorts links and youtu.be links.
     */
    fun isValidYoutubeUrl(url: String): Boolean = Regex(
        "^(https?://)?(www\\.|m\\.)?(youtube\\.com/(watch\\?v=|embed/|shorts/)|youtu\\.be/)[\\w-]{11}.*$"
    ).matches(url.trim())

    /**
     * The short codes shown in the language pickers ("ENG", "VIE", "CHI") to the stored language
     * values ("en", "vn", "zh").
     */
    fun getLanguageFromLanguageShort(languageShort: String): String = when (languageShort) {
        "VIE" -> "vn"
        "CHI" -> "zh"
        else -> "en"
    }

    /**
     * The stored language value to a locale language code: "vn" is Vietnamese, "vi".
     */
    fun getLanguageCode(language: String): String = if (language == "vn") "vi" else language

    /**
     * The profile's sex value ("0" female, "1" male, "2" not to say) as a label.
     */
    fun mapGenderToString(context: Context, gender: String): String = when (gender) {
        "0" -> context.getString(R.string.female)
        "1" -> context.getString(R.string.male)
        "2" -> context.getString(R.string.prefer_not_to_say)
        else -> ""
    }

    /**
     * The app ships no Open Sans font file, so this is the system sans-serif family.
     */
    fun provideOpenSansFontFamily(): FontFamily = FontFamily.SansSerif

    /**
     * Opens this app's store page in the Play Store app, or in the browser without it.
     */
    fun openGoogleStore(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
