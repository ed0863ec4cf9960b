package com.elsarex.fitizen

import org.junit.Test

/**
 * The host's part of the README's start command (not a test: surefire runs it only by name).
 * Starts the backend stand-in, launches MainActivity with FitnessApplication, lets it settle and
 * writes target/screenshots/start.png. With -Dstart.login=EMAIL:PASSWORD it first saves that
 * account's login, as a later start of the app would find it.
 */
class StartApp : AppTestBase() {
    @Test
    fun start() {
        System.getProperty("start.login")?.takeIf { it.isNotBlank() }?.let {
            val (email, password) = it.split(":", limit = 2)
            saveLogin(loginToken(email, password), completeRegister = true)
        }
        launch()
        settle(20)
        screenshot("start")
        println("screen written to target/screenshots/start.png")
    }
}
