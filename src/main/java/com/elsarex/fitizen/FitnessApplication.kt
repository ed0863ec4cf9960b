package com.elsarex.fitizen

import dagger.hilt.android.HiltAndroidApp

/** The app's Application: the root of the Hilt graph (FitnessApplication_HiltComponents.SingletonC). */
@HiltAndroidApp
class FitnessApplication : Hilt_FitnessApplication()
