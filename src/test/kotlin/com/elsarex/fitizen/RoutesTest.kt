/*
 * Walks every route of both navigation controllers, fills each placeholder with a sample value,
 * navigates there and requires that the destination matches and composes. The controller holding
 * HistoryScreen is visited first, and after each of its routes the app controller must still be on
 * MainScreen.
 */
package com.elsarex.fitizen

import android.net.Uri
import com.elsarex.fitizen.navigation.AppScreen
import com.elsarex.fitizen.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Test

/** Every route of both navigation graphs resolves to its screen, which composes. */
class RoutesTest : AppTestBase() {
    /**
     * Sample values by placeholder name; names not listed here get "1".
     */
    private val samples = mapOf(
        "startDestination" to "Home Screen", "name" to "Demo", "userEmail" to "demo@fitizen.app", "otp" to "123456",
        "userUpdatedInfo" to Uri.encode("{}"), "socialLogin" to "0", "title" to "Sample", "myProgram" to "null",
        "programId" to "201", "programDayId" to "2001", "workoutId" to "101", "isIndoorActivity" to "false",
    )

    /**
     * Replaces each {name} in the pattern, so "X/{programId}/{other}" becomes "X/201/1"; an "Email
     * Confirm OTP" pattern gets the same encoded JSON object for every placeholder it holds.
     */
    private fun sampleRoute(pattern: String) = Regex("\\{(\\w+)\\}").replace(pattern) { m ->
        if (pattern.startsWith("Email Confirm OTP")) Uri.encode("""{"email":"new@fitizen.app"}""")
        else samples[m.groupValues[1]] ?: "1"
    }

    @Test
    fun everyRouteComposesItsScreen() {
        saveLogin(loginToken("demo@fitizen.app", "Password1!"), completeRegister = true)
        launch()
        settle(10)
        val controllers = navControllers()
        // single() throws unless exactly one controller's graph holds that route, so the two
        // graphs must stay apart.
        val main = controllers.single { c -> c.graph.any { it.route == Screen.HistoryScreen.route } }
        val app = controllers.single { c -> c.graph.any { it.route == "Register Pager Screen" } }
        // The Main screen's routes first (they live inside it), then the app graph's.
        for (controller in listOf(main, app)) {
            for (pattern in controller.graph.map { it.route!! }) {
                scenario!!.onActivity { controller.navigate(sampleRoute(pattern)) }
                // The current route must be the pattern itself, not a neighbouring one.
                assertEquals(pattern, controller.currentDestination?.route)
                // Any failure while composing is rethrown with the route's pattern attached.
                try { settle(4) } catch (e: Throwable) { throw AssertionError("$pattern did not compose", e) }
                if (controller === main) assertEquals("Main stays while $pattern shows", AppScreen.MainScreen.route, app.currentDestination?.route)
            }
        }
    }
}
