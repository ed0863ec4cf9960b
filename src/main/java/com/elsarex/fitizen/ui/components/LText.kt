package com.elsarex.fitizen.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * A text with a ready-made style, e.g. LText(Localization.common_edit_text(), txtW500S14()).
 */
@Composable
fun LText(content: String, style: TextStyle, modifier: Modifier = Modifier) {
    Text(text = content, style = style, modifier = modifier)
}
