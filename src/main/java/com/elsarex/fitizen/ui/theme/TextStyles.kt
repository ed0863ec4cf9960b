/*
 * Defines reusable Compose text styles; txtW500S14 is medium weight at 14 sp.
 */
package com.elsarex.fitizen.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

fun txtW500S14(): TextStyle = TextStyle(fontWeight = FontWeight.W500, fontSize = 14.sp)
