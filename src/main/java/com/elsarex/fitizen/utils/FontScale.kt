package com.elsarex.fitizen.utils

/**
 * The system font scale, taken in MainActivity.attachBaseContext. Text sizes are divided by it,
 * so the layout keeps its designed size whatever the user's font setting.
 */
var fontScale: Float = 1f
    private set

@JvmName("readFontScale")
fun getFontScale(): Float = fontScale

@JvmName("writeFontScale")
fun setFontScale(scale: Float) {
    fontScale = scale
}
