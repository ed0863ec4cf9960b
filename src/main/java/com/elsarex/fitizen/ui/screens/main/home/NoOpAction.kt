/*
 * Shared action that does nothing when invoked.
 */
package com.elsarex.fitizen.ui.screens.main.home

private object NoOpAction : () -> Unit {

    override fun invoke() {}
}
