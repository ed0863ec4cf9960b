/*
 * Names history kinds with integer codes; ALL carries null instead of a code.
 */
package com.elsarex.fitizen.ui.screens.main.progress.subscreens.history

enum class HistoryType(val value:Int?) {
    ALL(null),EXERCISE(1),ACTIVITY(2)
}
