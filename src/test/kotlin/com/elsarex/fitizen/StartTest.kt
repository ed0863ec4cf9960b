/*
 * Checks which first screen MainActivity opens for each saved-login state: no token, a token with
 * registration incomplete, and a token with registration complete. saveLogin must run before
 * launch so that the activity finds the login when it starts.
 */
package com.elsarex.fitizen

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

/** MainActivity picks the first route from the saved login. */
class StartTest : AppTestBase() {
    /**
     * Reads strings from the test context so the checks follow the app's current resources.
     */
    private fun text(id: Int) = context.getString(id)

    @Test
    fun noTokenOpensTheLanguageChoice() {
        launch()
        compose.onNodeWithText(text(R.string.choose_your_language)).assertExists()
    }

    @Test
    fun incompleteRegistrationOpensTheProfileQuestions() {
        saveLogin(loginToken("new@fitizen.app", "Password1!"), completeRegister = false)
        launch()
        compose.onNodeWithText(text(R.string.what_is_your_gender)).assertExists()
    }

    @Test
    fun completeRegistrationOpensMainOnHome() {
        saveLogin(loginToken("demo@fitizen.app", "Password1!"), completeRegister = true)
        launch()
        settle(10)
        // The Work Out and Home labels must both be present to show that Main opened.
        compose.onAllNodesWithText(text(R.string.workout_screen)).fetchSemanticsNodes().let { assert(it.isNotEmpty()) }
        compose.onAllNodesWithText(text(R.string.home_screen)).fetchSemanticsNodes().let { assert(it.isNotEmpty()) }
    }
}
