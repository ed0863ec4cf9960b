package com.elsarex.fitizen.ui.screens.root

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

// The stored language values are "en", "vn" and "zh"; "vn" is the locale language "vi".
private fun localeOf(language: String): Locale = Locale(if (language == "vn") "vi" else language)

/**
 * A context whose resources use [language], for screens that show texts in the chosen language.
 */
fun createLanguageContext(context: Context, language: String): Context {
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(localeOf(language))
    return context.createConfigurationContext(configuration)
}

/**
 * Makes [language] the app's locale: the default locale and the given context's resources.
 */
@Suppress("DEPRECATION")
fun changeLanguage(context: Context, language: String) {
    val locale = localeOf(language)
    Locale.setDefault(locale)
    val resources = context.resources
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(locale)
    resources.updateConfiguration(configuration, resources.displayMetrics)
}
