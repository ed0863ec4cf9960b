/*
 * Lists video source kinds, each carrying a fixed integer code.
 */
package com.elsarex.fitizen.data.model.responseModel

enum class TypeVideo(val value : Int) {
    UPLOAD(1),
    YOUTUBE(2),
    GIF(3)
}
