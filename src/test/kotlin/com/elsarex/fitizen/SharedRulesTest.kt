/*
 * Pins down behaviour the screens share: the login call against a live server, a non-JSON error
 * page and an unreachable host, the password and email checks, the AppUtil unit conversions, and
 * SingleLiveEvent's single delivery. The login helper sets the API base URL as a system property
 * before building the service, so each call reaches the server it names.
 */
package com.elsarex.fitizen

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.elsarex.fitizen.data.model.requestModel.UserLoginInfoModel
import com.elsarex.fitizen.data.repository.auth.AuthRepository
import com.elsarex.fitizen.utils.AppUtil
import com.elsarex.fitizen.utils.event.SingleLiveEvent
import com.elsarex.fitizen.utils.network.ApiResult
import com.elsarex.fitizen.utils.network.NetworkService
import com.elsarex.fitizen.utils.toCm
import com.elsarex.fitizen.utils.toFeetInch
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

/** The shared rules the jobs rest on: error parsing, validation, unit conversions, single delivery. */
class SharedRulesTest : AppTestBase() {
    /**
     * Builds a fresh client and service on every call so the new base URL takes effect, and
     * returns the last ApiResult the login flow emits.
     */
    private fun login(baseUrl: String, password: String): ApiResult<*> = runBlocking {
        System.setProperty("fitizen.api.url", baseUrl)
        val api = NetworkService.provideFitnessApiService(NetworkService.provideOkHttpClient(context))
        AuthRepository(api).login(UserLoginInfoModel("demo@fitizen.app", password)).last()
    }

    @Test
    fun httpErrorBodiesBecomeTheErrorModel() {
        assertTrue(login(server.baseUrl, "Password1!") is ApiResult.Success)
        val wrong = (login(server.baseUrl, "wrong-password") as ApiResult.Error).dataException!!
        // A failed login is expected as a 422 carrying the server's message, with showAlert set.
        assertEquals(422, wrong.code)
        assertEquals("These credentials do not match our records.", wrong.message)
        assertTrue(wrong.showAlert)
        // An error page that is not JSON: the HTTP error without a model.
        val proxy = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val page = "<html><body>502 Bad Gateway</body></html>".toByteArray()
                ex.sendResponseHeaders(502, page.size.toLong())
                ex.responseBody.use { it.write(page) }
            }
            start()
        }
        // finally stops the server even when the cast to Error fails.
        val html = try { login("http://127.0.0.1:${proxy.address.port}/", "x") as ApiResult.Error } finally { proxy.stop(0) }
        assertTrue(html.exception is HttpException)
        assertNull(html.dataException)
        // No answer at all: the fixed 500 model.
        assertEquals(500, (login("http://127.0.0.1:9/", "x") as ApiResult.Error).dataException?.code)
    }

    @Test
    fun passwordAndEmailValidation() {
        // Returns the first message when the password is too short, the second when it is too
        // long, and an empty string when it is valid.
        fun password(p: String) = AppUtil.validatePassword(p, "short", "long")
        // The lengths are 7, 8, 32 and 33 characters, so 8 through 32 pass and the two ends each
        // give their message.
        assertEquals(listOf("short", "", "", "long"), listOf("Pass12!", "Pass123!", "P".repeat(32), "P".repeat(33)).map(::password))
        assertTrue(AppUtil.validateEmail(" demo@fitizen.app "))
        // Rejects an empty string, a domain without a dot, a missing @ and an inner space, while
        // the padded address above passes.
        assertEquals(listOf(false, false, false, false),
            listOf("", "demo@fitizen", "demo.fitizen.app", "de mo@fitizen.app").map(AppUtil::validateEmail))
    }

    @Test
    fun unitConversions() {
        assertEquals(1.0, AppUtil.metersToMiles(1609.344)!!, 1e-9)
        assertEquals(1.5, AppUtil.metersToKilometers(1500)!!, 1e-9)
        // Five miles is 8046.72 m, and 8047 is expected, so the value is rounded to the nearest
        // meter.
        assertEquals(8047, AppUtil.milesToMeters(5.0))
        assertEquals(2500, AppUtil.kilometersToMeters(2.5))
        // 119 s gives 1 minute, so the remainder is dropped.
        assertEquals(1, AppUtil.secondsToMinute(119))
        assertNull(AppUtil.metersToMiles(null))
        assertNull(AppUtil.milesToMeters(null))
        // 170 cm is about 66.93 in, which is 5 ft 6.93 in, with the inches given as "7".
        assertEquals("5" to "7", toFeetInch(170f))
        // 5 ft 7 in is 67 in, or 170.18 cm, given as 170.
        assertEquals(170, toCm(5 to 7))
    }

    @Test
    fun singleLiveEventDeliversEachValueOnce() {
        val owner = object : LifecycleOwner {
            // The owner is resumed at once, so both observers are active as soon as they are
            // added.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()
        event.value = "saved"
        event.observe(owner) { first += it }
        event.observe(owner) { second += it }
        event.value = "next"
        // "saved" was set before either observer existed, yet the two lists together must hold
        // each value exactly once.
        assertEquals(listOf("saved", "next"), first + second)
    }
}
