package com.elsarex.fitizen

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.NavHostController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elsarex.fitizen.sharePreference.SharedPreference
import com.elsarex.fitizen.ui.screens.main.workout.subscreens.activity.LocationTrackingService
import com.elsarex.fitizen.ui.screens.root.MainActivity
import java.io.File
import java.lang.reflect.Modifier
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowServiceManager
import stubserver.StubServer

/**
 * Starts the backend stand-in on a free port, points the app's base-URL setting at it, and launches
 * MainActivity (with FitnessApplication) the way the launcher does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FitnessApplication::class, qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class AppTestBase {
    @get:Rule
    val compose = createEmptyComposeRule()

    lateinit var server: StubServer
    lateinit var mailbox: File
    var scenario: ActivityScenario<MainActivity>? = null
    val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        mailbox = File.createTempFile("mailbox", ".txt")
        server = StubServer(0, mailbox).start()
        System.setProperty("fitizen.api.url", server.baseUrl)
        // Robolectric's platform credential service never answers: let the app's manifest provider serve.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        // The system's part of bindService: MainActivity binds LocationTrackingService at start.
        val service = Robolectric.setupService(LocationTrackingService::class.java)
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, LocationTrackingService::class.java), service.onBind(Intent()))
    }

    @After
    fun stopServer() {
        scenario?.close()
        server.stop()
    }

    /** Logs in at the stand-in over HTTP, as the app does, and gives the token. */
    fun loginToken(email: String, password: String): String {
        val connection = java.net.URL(server.baseUrl + "api/auth/login").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"email":"$email","password":"$password"}""".toByteArray()) }
        val body = connection.inputStream.bufferedReader().readText()
        return com.google.gson.JsonParser.parseString(body).asJsonObject["data"].asJsonObject["token"].asString
    }

    /** Saves what a finished login saves, as the app would find it on a later start. */
    fun saveLogin(token: String, completeRegister: Boolean) {
        SharedPreference.setToken(context, token)
        SharedPreference.setCompleteRegister(context, completeRegister)
    }

    fun launch(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also { scenario = it; settle() }

    /**
     * Lets the main looper, the coroutines and the stand-in's answers run until the screen is still.
     * Each round moves Compose's clock one frame, so a screen's delays (a toast's 50 ms) run out too.
     */
    fun settle(rounds: Int = 6) = repeat(rounds) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        compose.mainClock.advanceTimeByFrame()
        compose.waitForIdle()
        Thread.sleep(50)
    }

    /** The NavHostControllers remembered in the activity's composition, read from its slot table (test-only). */
    fun navControllers(): List<NavHostController> {
        val found = LinkedHashSet<NavHostController>()
        fun look(o: Any?) {
            if (o is NavHostController) found += o
            else if (o != null && o.javaClass.name.startsWith("androidx.compose.runtime")) o.javaClass.declaredFields
                .filter { !Modifier.isStatic(it.modifiers) }
                .forEach { f -> runCatching { f.isAccessible = true; f.get(o) as? NavHostController }.getOrNull()?.let(found::add) }
        }
        fun walk(group: CompositionGroup) {
            group.data.forEach(::look)
            group.compositionGroups.forEach(::walk)
        }
        scenario!!.onActivity { activity ->
            val composeView = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
            val wrapped = composeView.getTag(androidx.compose.ui.R.id.wrapped_composition_tag)
            val original = wrapped.javaClass.getDeclaredField("original").apply { isAccessible = true }.get(wrapped)
            val slots = original.javaClass.getDeclaredField("slotTable").apply { isAccessible = true }.get(original)
            (slots as CompositionData).compositionGroups.forEach(::walk)
        }
        return found.toList()
    }

    /** The last OTP the stand-in "mailed" to [email]. */
    fun otpFor(email: String): String = mailbox.readLines().last { "to=$email " in it }
        .substringAfter("otp=").substringBefore(' ')

    fun screenshot(name: String) {
        scenario!!.onActivity { activity ->
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val dir = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }
            File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
