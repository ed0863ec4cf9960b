/*
 * Empty abstract ViewModel that other view models extend to share one supertype.
 */
package com.elsarex.fitizen.base.viewmodel

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
