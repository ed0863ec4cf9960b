/*
 * Edit actions, each paired with the integer code held in value.
 */
package com.elsarex.fitizen.data.model.requestModel

enum class EditOption(val value: Int) {
    CHOOSE(1),
    CREATE(2),
    DUPLICATE(3),
    DELETE(4)
}
