/*
 * A second, separate object that also does nothing when invoked.
 */
package com.elsarex.fitizen.ui.screens.main.home

private object NoOpSecondAction : () -> Unit {

    override fun invoke() {}
}
