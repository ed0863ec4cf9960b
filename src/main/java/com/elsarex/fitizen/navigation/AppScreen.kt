/*
 * Defines navigation route patterns whose braces mark query arguments, each paired with a builder
 * that fills them in.
 */
package com.elsarex.fitizen.navigation

sealed class AppScreen(val route: String) {

    object MainScreen : Screen("Main Screen?startDestination={startDestination}") {
        fun createRoute(startDestination: String) = "Main Screen?startDestination=$startDestination"
    }

    object WelcomeScreen : Screen("Welcome Screen?name={name}") {
        /**
         * A null name is interpolated as the literal text null.
         */
        fun createRoute(name: String?) = "Welcome Screen?name=$name"
    }
}
