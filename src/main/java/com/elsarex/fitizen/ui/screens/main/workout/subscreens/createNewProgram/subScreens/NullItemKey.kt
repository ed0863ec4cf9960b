package com.elsarex.fitizen.ui.screens.main.workout.subscreens.createNewProgram.subScreens

// Gives every item a null value, used as the content type of the library row.
object NullItemKey : (Any?) -> Nothing? {
    /**
     * The argument is ignored, so the result never depends on the item.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
