/*
 * Data class pairing a language string with two Int ids, compared by value.
 */
package com.elsarex.fitizen.data.model

data class LanguageModel(
    val language: String,
    val titleResId: Int,
    val thumbImgResId: Int
)
