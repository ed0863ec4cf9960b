/*
 * Drives the app's sign-in flows end to end under Robolectric: language choice, onboarding, login,
 * Google sign-in, password reset, registration with e-mailed codes, the terms documents, the
 * profile questions and the first-login welcome. Each test launches MainActivity against the
 * StubServer set up by AppTestBase. It finds nodes by the text of string resources and checks the
 * screen, the server's store or the saved SharedPreference values. Every action helper acts on a
 * node and then settles, so coroutines, the looper and server answers finish before the next
 * lookup. A code has to be requested before otpFor can read it from the mailbox file.
 */
package com.elsarex.fitizen

import android.content.res.Configuration
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import com.elsarex.fitizen.sharePreference.SharedPreference
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Language, onboarding, log in, Google, forgot password, register, terms, profile questions, welcome. */
class AuthJobsTest : AppTestBase() {
    private fun text(id: Int) = context.getString(id)
    /**
     * fetchSemanticsNodes without an assertion gives an empty list rather than failing, so this
     * check can be polled by until.
     */
    private fun shown(s: String, substring: Boolean = false) =
        compose.onAllNodes(hasText(s, substring = substring)).fetchSemanticsNodes().isNotEmpty()
    /**
     * On failure the message lists the screen's texts, so a miss shows what was shown instead.
     */
    private fun see(s: String, substring: Boolean = false) = assertTrue("not shown: $s among ${texts()}", shown(s, substring))
    /**
     * Collects the text of every text-bearing node, with each node's parts joined by "|". It is
     * used only in failure messages.
     */
    private fun texts() = compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
        .map { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("|") }
    private fun see(id: Int) = see(text(id))
    /** Clicks the first displayed clickable node showing [s]. */
    private fun click(s: String, rounds: Int = 6) {
        // Several clickable nodes can carry the same text. They are tried in tree order, and each
        // displayed check is wrapped in runCatching, so a hidden copy is skipped instead of
        // failing the test.
        val nodes = compose.onAllNodes(hasText(s) and hasClickAction())
        val shown = (0 until nodes.fetchSemanticsNodes().size).firstOrNull { i ->
            runCatching { nodes[i].assertIsDisplayed() }.isSuccess
        } ?: throw AssertionError("no \"$s\" to click among ${texts()}")
        // Callers pass 12 rounds where the click waits on a server round trip, such as login or
        // Google sign-in.
        nodes[shown].performClick(); settle(rounds)
    }
    /** Settles until [done] holds (at most [rounds] times). */
    private fun until(rounds: Int = 150, done: () -> Boolean) {
        // The return leaves until as soon as done holds. Otherwise each round settles twice, so
        // the default allows up to 300 settle rounds. If time runs out it returns silently and
        // leaves the caller's assertion to fail.
        repeat(rounds) { if (done()) return; settle(2) }
    }
    private fun click(id: Int, rounds: Int = 6) = click(text(id), rounds)
    /**
     * Fields are addressed by index among set-text nodes in tree order. Clearing first makes a
     * second type replace earlier input rather than append to it.
     */
    private fun type(field: Int, s: String) = compose.onAllNodes(hasSetTextAction())[field].run {
        performTextClearance(); performTextInput(s)
    }
    /**
     * From a fresh launch the first continue leaves the language screen, and the login button is
     * then on onboarding.
     */
    private fun toLogin() { launch(); click(R.string.continue_label); click(R.string.login_button_label) }
    /**
     * Fields 0 and 1 are e-mail and password.
     */
    private fun logIn(email: String, password: String) {
        type(0, email); type(1, password); click(R.string.login_button, 12)
    }
    private fun seeMain() { see(R.string.home_screen); see(R.string.workout_screen) }
    private fun restart() {
        // Clearing every preference drops the token and the language, so the next launch starts
        // again at the language screen, as a first start would.
        scenario?.close(); SharedPreference.getSharedPreferences(context).edit().clear().commit(); launch()
    }
    private fun toCreateAccount() { launch(); click(R.string.continue_label); click(R.string.try_now_label) }
    private fun fillCreateAccount(email: String, password: String) {
        // Field order on the form: first name, last name, e-mail, password, confirmation.
        listOf("Lan", "Nguyen", email, password, password).forEachIndexed { i, s -> type(i, s) }
        // The terms box: the clickable square left of the terms text.
        val label = compose.onNode(hasText(text(R.string.create_account_checkbox_text).trim(), substring = true))
            .fetchSemanticsNode().boundsInRoot
        val boxes = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // The box is found by geometry: the first clickable node whose right edge is at or left of
        // the label's left edge and whose vertical span overlaps the label's. If none matches,
        // indexOfFirst gives -1 and the lookup on the next line fails.
        val box = boxes.indexOfFirst { it.boundsInRoot.right <= label.left && it.boundsInRoot.bottom > label.top && it.boundsInRoot.top < label.bottom }
        compose.onAllNodes(hasClickAction())[box].performClick(); settle()
    }
    /** Taps the [label] span inside the terms sentence. */
    private fun clickSpan(label: String) {
        // Requiring both the link label and the whole sentence picks the sentence node, not a
        // separate node that holds only the label.
        val node = compose.onNode(hasText(label, substring = true) and hasText(text(R.string.create_account_checkbox_text).trim(), substring = true))
        val layouts = mutableListOf<TextLayoutResult>()
        // The action fills the list with the node's current text layout, which gives per-character
        // positions.
        node.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        val layout = layouts[0]
        // Targets the middle character of the label. For example, a label at offset 40 with length
        // 12 gives 46. The centre of that character's box is tapped, so the tap lands inside the
        // span.
        val at = layout.layoutInput.text.text.indexOf(label) + label.length / 2
        node.performTouchInput { click(layout.getBoundingBox(at).center) }
        settle()
    }
    /**
     * Moves the paused main looper's clock, so posts delayed up to that time run before settling.
     */
    private fun passSeconds(s: Long) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s)); settle() }
    private fun user(email: String) = server.store.userByEmail(email)!!
    /**
     * The space after the address keeps one address from also counting lines for a longer address
     * that starts with it.
     */
    private fun mails(email: String) = mailbox.readLines().count { "to=$email " in it }

    @Test
    fun languageChoiceIsSavedAndApplied() {
        launch()
        click(R.string.vietnamese)
        click(R.string.continue_label)
        // The choice is stored under the key "language" with the value "vn".
        assertEquals("vn", SharedPreference.getSharedPreferences(context).getString("language", null))
        fun title(locale: Locale) = context.createConfigurationContext(Configuration().apply { setLocale(locale) })
            .getString(R.string.onboarding_title)
        val vi = title(Locale("vi"))
        // The Vietnamese title must differ from the English one. Otherwise seeing it would not
        // show that the locale changed.
        assertTrue(vi != title(Locale.ENGLISH))
        see(vi)
    }

    @Test
    fun onboardingLeadsToCreateAccountAndLogin() {
        launch()
        click(R.string.continue_label)
        click(R.string.try_now_label)
        see(R.string.create_account_button)
        // Back from create account returns to onboarding, where the login button is.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }; settle()
        click(R.string.login_button_label)
        see(R.string.login_button)
    }

    @Test
    fun logInHasThreeOutcomes() {
        toLogin()
        logIn("demo@fitizen.app", "Wrong-pass1")
        // The server's message is shown as sent, and the login form stays.
        see("These credentials do not match our records.")
        see(R.string.login_button)
        logIn("demo@fitizen.app", "Password1!")
        seeMain()
        assertTrue(SharedPreference.getToken(context)!!.isNotBlank())
        // Sign-up incomplete: the profile questions.
        restart(); click(R.string.continue_label); click(R.string.login_button_label)
        // This account has not finished sign-up, so login leads to the profile questions instead
        // of the main screens.
        logIn("new@fitizen.app", "Password1!")
        see(R.string.what_is_your_gender)
    }

    @Test
    fun googleLogInThroughTheCredentialService() {
        toLogin()
        // AppTestBase has switched off the platform credential service, so the app's own provider
        // answers. Success is checked at the server: the account is marked with social_login 1.
        click(R.string.continue_with_google, 12)
        assertEquals(1, user("google.user@fitizen.app").social_login)
        see(R.string.what_is_your_gender)
    }

    @Test
    fun forgotPasswordResetsThePassword() {
        toLogin()
        click(R.string.login_forgot_password_label)
        type(0, "demo@fitizen.app")
        click(R.string.forgot_password_button_label)
        // otpFor reads the newest mailbox line for the address, which is the code just requested.
        type(0, otpFor("demo@fitizen.app"))
        click(R.string.otp_verification_button_label)
        type(0, "NewPass123!"); type(1, "NewPass123!")
        click(R.string.reset_password_button_label)
        see(R.string.success_reset_password)
        click(R.string.success_reset_password_button)
        logIn("demo@fitizen.app", "NewPass123!")
        seeMain()
    }

    @Test
    fun wrongOtpIsRefused() {
        toLogin()
        click(R.string.login_forgot_password_label)
        type(0, "demo@fitizen.app")
        click(R.string.forgot_password_button_label)
        // A fixed code the test expects the server to reject.
        type(0, "000000")
        click(R.string.otp_verification_button_label)
        see("The verification code is incorrect.")
        see(R.string.otp_verification_label)
        // Sign-up's code likewise.
        restart(); click(R.string.continue_label); click(R.string.try_now_label)
        fillCreateAccount("lan@fitizen.app", "Password1!")
        click(R.string.create_account_button)
        type(0, "000000")
        click(R.string.verify_button_label)
        see("The verification code is incorrect.")
        // The refused code leaves the new account unverified at the server.
        assertTrue(!user("lan@fitizen.app").verified)
    }

    @Test
    fun registerVerifiesTheEmailWithAResentCode() {
        toCreateAccount()
        fillCreateAccount("lan@fitizen.app", "Password1!")
        click(R.string.create_account_button)
        see(R.string.email_verify_title)
        // The route, kept in the saved back stack, holds the e-mail but no password; resend still posts them.
        val route = navControllers().single { c -> c.graph.any { it.route == "Register Pager Screen" } }
            .currentBackStackEntry!!.arguments!!.getString("userEmail")!!
        assertTrue(route, "lan@fitizen.app" in route && "Password1!" !in route)
        // After 61 seconds of looper time, resend is clicked.
        passSeconds(61)
        click(R.string.resend_otp)
        // Two mails: the first from creating the account and the second from resend.
        assertEquals(2, mails("lan@fitizen.app"))
        type(0, otpFor("lan@fitizen.app"))
        click(R.string.verify_button_label)
        see(R.string.success_verify_email)
        assertTrue(user("lan@fitizen.app").verified)
    }

    @Test
    fun registerShowsTakenEmailAndWeakPassword() {
        toCreateAccount()
        fillCreateAccount("demo@fitizen.app", "Password1!")
        click(R.string.create_account_button)
        see("The email has already been taken.")
        // Fields 2 to 4 are e-mail, password and confirmation, so the taken e-mail is replaced and
        // both passwords are shortened.
        type(2, "lan@fitizen.app"); type(3, "short"); type(4, "short")
        click(R.string.create_account_button)
        see(R.string.password_8_character)
        // No mail reaches the new address, so the weak password stops the request before any code
        // is sent.
        assertEquals(0, mails("lan@fitizen.app"))
    }

    @Test
    fun termsAndPrivacyShowThePdfText() {
        toCreateAccount()
        // A text node longer than 200 characters is taken to mean a rendered page of the document.
        val pdfText = SemanticsMatcher("PDF page") { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.length > 200 }
        }
        val pdfShown = { compose.onAllNodes(pdfText).fetchSemanticsNodes().isNotEmpty() }
        clickSpan(text(R.string.create_account_terms_of_use))
        see(R.string.term_of_use)
        // The document takes an unknown number of rounds to load, so the test polls. The assertion
        // after it catches a timeout.
        until(done = pdfShown)
        assertTrue(pdfShown())
        // Back returns to create account for the second link.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }; settle()
        clickSpan(text(R.string.create_account_privacy_policy))
        see(R.string.privacy_policy)
        until(done = pdfShown)
        assertTrue(pdfShown())
    }

    @Test
    fun profileQuestionsReachUpdateProfile() {
        // A real token saved with completeRegister false makes the app open at the profile
        // questions.
        saveLogin(loginToken("new@fitizen.app", "Password1!"), completeRegister = false)
        launch()
        click(R.string.male)
        click(R.string.continue_label)
        // Scrolls the last scrollable list to index 17. The stored age is checked as 30 below.
        compose.onAllNodes(hasScrollToIndexAction()).onLast().performScrollToIndex(17); settle()
        click(R.string.how_old_are_you_button_label)
        click(R.string.let_us_know_better_weight_unit_usa)
        type(0, "160")
        type(1, "."); click(R.string.let_us_know_better_height_unit_usa); click(R.string.let_us_know_better_height_unit) // a lone dot is no height
        type(1, "175")
        click(R.string.let_us_know_better_button_label, 12)
        click("Intermediate")
        click(R.string.activity_level_button_label)
        click(R.string.four_days_per_week)
        click(R.string.continue_label)
        // The welcome format string is filled with the account's first name.
        val welcome = String.format(text(R.string.welcome_text), "New")
        until { shown(welcome) }
        see(welcome)
        user("new@fitizen.app").run {
            // Checks in order: sex, weight in the typed lbs, height 175 in cm after switching
            // back, activity level, days per week and the completed flag.
            assertEquals(listOf(1, 160.0, "lbs", 175.0, "cm", 2, 4, 1),
                listOf(sex, weight, weight_unit, height, height_unit, activity_level_id, day_per_week, complete_signup))
            assertEquals(30, age)
        }
        assertTrue(SharedPreference.getCompleteRegister(context))
    }

    @Test
    fun firstLoginWelcomeOpensWorkOut() {
        // With first_login set to 1 at the server, login shows the welcome. The server then stores
        // 0.
        user("demo@fitizen.app").first_login = 1
        toLogin()
        logIn("demo@fitizen.app", "Password1!")
        see(String.format(text(R.string.welcome_text), "Demo"))
        assertEquals(0, user("demo@fitizen.app").first_login)
        // After the welcome, the workout area is shown with its exercises and activities sections.
        click(R.string.start_workout_now, 10)
        seeMain(); see(R.string.exercises); see(R.string.activities)
    }
}
