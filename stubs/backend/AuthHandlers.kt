// Backend stand-in, account area (replaces the app server's auth, profile, settings, subscription and notification
// endpoints of FitnessApiService): sign-up/OTP/login/Google/forgot-password, profile and units, reminders,
// the Free/Essential plan (billing always answers unpaid) and the notification inbox.
package stubserver

import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter

private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
private val DAY_NAMES = listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")
const val GOOGLE_TOKEN_PREFIX = "stub-google-id-token:"

/** Throws a 422 carrying every failed check (field → message); the first message is the toast. */
fun validate(vararg checks: Pair<String, String?>) {
    val errors = checks.filter { it.second != null }.groupBy({ it.first }, { it.second!! })
    if (errors.isNotEmpty()) throw ApiError(422, errors.values.first().first(), errors)
}

fun passwordProblem(password: String?, confirm: String?) = when {
    password == null || password.length < 8 -> "The password must be at least 8 characters."
    password.length > 32 -> "The password may not be greater than 32 characters."
    password != confirm -> "The password confirmation does not match."
    else -> null
}

fun stamp(s: Store, u: User, at: Instant, pattern: String = "yyyy-MM-dd HH:mm:ss"): String =
    at.atZone(s.zone(u)).format(DateTimeFormatter.ofPattern(pattern))

fun Store.userInfo(u: User): Map<String, Any?> {
    val yob = u.yob ?: u.dob?.let { Regex("\\d{4}").find(it)?.value?.toInt() }
    val heightText = u.height?.let { h ->
        if (u.height_unit == "cm") "${fmtNum(h)} cm" else "${fmtNum(h)}'${u.height_inch ?: "0"}\""
    }
    return linkedMapOf(
        "id" to u.id, "email" to u.email, "firstName" to u.first_name, "lastName" to u.last_name,
        "first_login" to u.first_login, "social_login" to u.social_login, "complete_signup" to u.complete_signup,
        "current_sub" to u.paidSub, "distance_unit" to u.distance_unit, "language" to u.language,
        "activity_level" to level(u.activity_level_id)?.let { levelView(it) },
        "age" to (u.age ?: yob?.let { LocalDate.now().year - it }), "avatar" to u.avatar,
        "created_at" to stamp(this, u, Instant.ofEpochMilli(u.created_at)), "dob" to u.dob, "yob" to yob, "sex" to u.sex,
        "weight" to u.weight, "weightUnit" to u.weight_unit, "height" to u.height, "height_inch" to u.height_inch,
        "height_unit" to u.height_unit,
        "height_data" to mapOf("height" to u.height, "height_inch" to u.height_inch, "height_text" to heightText, "height_unit" to u.height_unit),
        "location" to u.location,
        "user_reminders" to u.reminders.sortedBy { it.day }.associate { r ->
            DAY_NAMES[r.day - 1].uppercase() to mapOf(
                "id" to r.id, "user_id" to u.id, "day_week_text" to DAY_NAMES[r.day - 1], "day_week_index" to r.day, "time_work" to "${r.time}:00"
            )
        }
    )
}

/** The app reads any current_sub as a paid plan: the Free plan (1) is sent as no plan. */
val User.paidSub: Int? get() = current_sub.takeIf { it > 1 }

fun fmtNum(d: Double): String = if (d % 1.0 == 0.0) d.toLong().toString() else d.toString()

private fun StubServer.loggedIn(u: User, message: String) =
    Reply(mapOf("token" to store.issueToken(u), "user_info" to store.userInfo(u)), message)

fun StubServer.authRoutes() {
    val s = store

    post("/api/auth/sign-up", auth = false) { r ->
        val email = r.str("email")
        val password = r.str("password")
        val existing = s.userByEmail(email)
        validate(
            "first_name" to if (r.str("first_name") == null) "The first name field is required." else null,
            "email" to when {
                email == null || !EMAIL.matches(email) -> "The email must be a valid email address."
                existing?.verified == true -> "The email has already been taken."
                else -> null
            },
            "password" to passwordProblem(password, r.str("confirm_password"))
        )
        val u = existing ?: User(id = s.newId(), email = email!!, created_at = Instant.now().toEpochMilli()).also { s.users += it }
        u.first_name = r.str("first_name")!!; u.last_name = r.str("last_name").orEmpty(); u.password = password!!
        s.sendOtp(u.email, "signup")
        Reply(null, "A verification code has been sent to ${u.email}.", alert = true)
    }

    post("/api/auth/verify-signup-otp", auth = false) { r ->
        val u = s.userByEmail(r.str("email")) ?: throw ApiError(422, "No sign-up is waiting for this e-mail.")
        if (u.verified) throw ApiError(422, "This e-mail is already verified. Please log in.")
        val key = "signup:${u.email.lowercase()}"
        if (!s.otpMatches(key, r.str("opt_code"))) validate("opt_code" to "The verification code is incorrect.")
        s.consumeOtp(key)
        u.verified = true
        s.notify(u, "Welcome to Fitizen", "Your account is ready. Tell us about yourself to get your plan.")
        loggedIn(u, "Your e-mail has been verified.").let { Reply(it.data, it.message, alert = true) }
    }

    post("/api/auth/login", auth = false) { r ->
        val u = s.userByEmail(r.str("email"))
        if (u == null || u.password.isEmpty() || u.password != r.str("password"))
            throw ApiError(422, "These credentials do not match our records.", mapOf("email" to listOf("These credentials do not match our records.")))
        if (!u.verified) {
            s.sendOtp(u.email, "signup")
            throw ApiError(403, "Please verify your e-mail first. A new code has been sent to ${u.email}.")
        }
        loggedIn(u, "Logged in successfully.")
    }

    post("/api/auth/google/sign-in", auth = false) { r ->
        val token = r.str("auth_code") ?: r.str("id_token")
        val email = token?.takeIf { it.startsWith(GOOGLE_TOKEN_PREFIX) }?.removePrefix(GOOGLE_TOKEN_PREFIX)?.trim()
        if (email == null || !EMAIL.matches(email)) throw ApiError(422, "Google sign-in failed: the ID token is not valid.")
        val u = s.userByEmail(email) ?: User(
            id = s.newId(), email = email, first_name = email.substringBefore('@').replaceFirstChar { it.uppercase() },
            social_login = 1, created_at = Instant.now().toEpochMilli()
        ).also { s.users += it; s.notify(it, "Welcome to Fitizen", "You signed up with Google.") }
        u.verified = true
        loggedIn(u, "Logged in with Google.")
    }

    post("/api/forgot-password/send-verify-code", auth = false) { r ->
        val u = s.userByEmail(r.str("email"))
        validate("email" to if (u == null) "We can't find a user with that e-mail address." else null)
        s.sendOtp(u!!.email, "forgot-password")
        Reply(null, "A verification code has been sent to ${u.email}.", alert = true)
    }

    post("/api/forgot-password/reset", auth = false) { r ->
        val u = s.userByEmail(r.str("email")) ?: throw ApiError(422, "We can't find a user with that e-mail address.")
        val key = "forgot-password:${u.email.lowercase()}"
        if (!s.otpMatches(key, r.str("otp_code"))) validate("otp_code" to "The verification code is incorrect.")
        val password = r.str("password") ?: return@post Reply(null, "The verification code is correct.")
        validate("password" to passwordProblem(password, r.str("confirm_password")))
        u.password = password
        s.consumeOtp(key)
        s.revokeTokens(u)
        s.notify(u, "Password reset", "Your password was reset.")
        Reply(null, "Your password has been reset.", alert = true)
    }

    get("/api/user/view-profile") { r -> Reply(mapOf("user_info" to s.userInfo(r.me))) }

    post("/api/user/update-profile") { r ->
        val u = r.me
        r.str("first_name")?.let { u.first_name = it }
        r.str("last_name")?.let { u.last_name = it }
        r.int("gender")?.takeIf { it in 0..2 }?.let { u.sex = it }
        r.int("age")?.let { u.age = it }
        r.str("dob")?.let { dob -> u.dob = dob; Regex("\\d{4}").find(dob)?.value?.toInt()?.let { u.yob = it; u.age = LocalDate.now().year - it } }
        r.int("yob")?.let { u.yob = it }
        r.dbl("weight")?.let { u.weight = it }
        r.str("weight_unit")?.let { u.weight_unit = it }
        r.dbl("height")?.let { u.height = it }
        r.str("height_inch")?.let { u.height_inch = it }
        r.str("height_unit")?.let { u.height_unit = it }
        r.str("location")?.let { u.location = it }
        r.int("activity_level_id")?.let { id ->
            validate("activity_level_id" to if (s.level(id) == null) "The selected activity level is invalid." else null)
            u.activity_level_id = id
        }
        val days = r.ints("user_schedules")?.map { if (it == 0) 7 else it }?.filter { it in 1..7 }?.distinct()?.sorted()
        val perWeek = r.int("day_per_week")?.coerceIn(0, 7)
        when {
            !days.isNullOrEmpty() -> { u.schedule = days; u.day_per_week = days.size }
            perWeek != null && perWeek > 0 -> { u.day_per_week = perWeek; u.schedule = spreadDays(perWeek) }
        }
        r.file("avatar")?.let { part ->
            val name = "avatar-${u.id}-${s.newId()}.${part.filename?.substringAfterLast('.', "png") ?: "png"}"
            s.uploads[name] = Upload(part.contentType, part.bytes)
            u.avatar = r.baseUrl + "uploads/$name"
        }
        if (u.activity_level_id != null && u.complete_signup == 0) {
            u.complete_signup = 1
            if (s.activeProgram(u) == null) u.program_id = s.defaultProgram(u)?.id
        }
        Reply(mapOf("user_info" to s.userInfo(u)), "Your profile has been updated.", alert = true)
    }

    post("/api/user/logout") { r ->
        s.tokens.remove(r.token)
        Reply(null, "Logged out successfully.")
    }

    post("/api/user/change-password") { r ->
        val u = r.me
        val old = r.str("old_password")
        val socialWithoutPassword = u.social_login == 1 && u.password.isEmpty()
        validate(
            "old_password" to if (!socialWithoutPassword && old != u.password) "The current password is incorrect." else null,
            "password" to passwordProblem(r.str("password"), r.str("confirm_password"))
        )
        u.password = r.str("password")!!
        s.notify(u, "Password changed", "Your password was changed.")
        Reply(null, "Your password has been changed.", alert = true)
    }

    post("/api/user/send-code-to-new-email") { r ->
        val u = r.me
        val email = r.str("new_email")
        validate("new_email" to when {
            email == null || !EMAIL.matches(email) -> "The new email must be a valid email address."
            s.userByEmail(email) != null -> "The new email has already been taken."
            else -> null
        })
        s.sendOtp(email!!, "change-email", "change-email:${u.id}:${email.lowercase()}")
        Reply(null, "A verification code has been sent to $email.", alert = true)
    }

    post("/api/user/verify-and-change-email") { r ->
        val u = r.me
        val email = r.str("new_email") ?: throw ApiError(422, "The new email field is required.")
        val key = "change-email:${u.id}:${email.lowercase()}"
        if (!s.otpMatches(key, r.str("otp_code"))) validate("otp_code" to "The verification code is incorrect.")
        if (s.userByEmail(email) != null) throw ApiError(422, "The new email has already been taken.")
        s.consumeOtp(key)
        s.notify(u, "E-mail changed", "Your e-mail was changed from ${u.email} to $email.")
        u.email = email
        Reply(null, "Your e-mail has been changed. Please log in again.", alert = true)
    }

    get("/api/user/first-login") { r ->
        r.me.first_login = 0
        Reply(mapOf("user_info" to s.userInfo(r.me)))
    }

    post("/api/user/device/token") { r ->
        val token = r.str("token") ?: throw ApiError(422, "The token field is required.")
        if (token !in r.me.device_tokens) r.me.device_tokens += token
        Reply(null, "Device registered.")
    }

    get("/api/user/app-information", auth = false) { _ -> Reply(mapOf("settings" to mapOf("app_version" to s.settings.app_version))) }

    post("/api/user/unit/save") { r ->
        val u = r.me
        val unit = r.str("distance")
        val lang = r.str("langguage")
        validate(
            "distance" to if (unit != null && unit !in listOf("km", "mi")) "The distance must be km or mi." else null,
            "langguage" to if (lang != null && lang !in listOf("en", "vn", "vi", "zh")) "The language must be en, vn or zh." else null
        )
        unit?.let { u.distance_unit = it }
        lang?.let { u.language = if (it == "vi") "vn" else it }
        Reply(mapOf("user_info" to s.userInfo(u)), "Your settings have been saved.", alert = true)
    }

    post("/api/user/reminder/save") { r ->
        val u = r.me
        val list = r.elem("reminders")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        val reminders = list.map { o ->
            val day = o.get("day_week_index")?.takeIf { !it.isJsonNull }?.asInt
            val time = o.get("time_work")?.takeIf { !it.isJsonNull }?.asString?.trim()
            validate(
                "reminders.day_week_index" to if (day == null || day !in 1..7) "Each reminder needs a day from 1 (Monday) to 7 (Sunday)." else null,
                "reminders.time_work" to if (time == null || !Regex("^([01]?\\d|2[0-3]):[0-5]\\d(:[0-5]\\d)?$").matches(time)) "Each reminder needs a time as HH:mm." else null
            )
            Reminder(s.newId(), day!!, time!!.take(5).padStart(5, '0'))
        }.associateBy { it.day }.values.toMutableList()
        u.reminders = reminders
        if (reminders.isEmpty()) s.notify(u, "Reminders off", "You will no longer get workout reminders.")
        else s.notify(u, "Reminders saved", reminders.sortedBy { it.day }.joinToString(", ") { "${DAY_NAMES[it.day - 1]} ${it.time}" })
        Reply(mapOf("user_info" to s.userInfo(u)), "Your reminders have been saved.", alert = true)
    }

    // ---- subscription: Free (1) / Essential (2); no purchase is ever verified ----
    get("/api/user/google/subscription/detail") { r ->
        val u = r.me
        val ending = u.current_sub > 1 && u.sub_date_end != null
        Reply(mapOf(
            "date_end" to u.sub_date_end, "available_function" to !ending,
            "button_message" to if (ending) "Your ${s.planOf(u).name} plan ends on ${u.sub_date_end}." else "",
            "current_sub" to u.paidSub?.toString()
        ))
    }

    post("/api/user/payment/ipa-confirm") { r ->
        println("[billing] refused purchase ${r.str("product_id")} of ${r.me.email}: purchases cannot be verified by the stand-in")
        throw ApiError(402, "The purchase could not be verified. Your plan is unchanged.",
            mapOf("transaction_receipt" to listOf("The purchase could not be verified.")))
    }

    get("/api/user/google/cancel-subscription") { r ->
        val u = r.me
        if (u.current_sub <= 1) throw ApiError(422, "You have no subscription to cancel.")
        if (u.sub_date_end == null || LocalDate.parse(u.sub_date_end) <= s.today(u)) { u.current_sub = 1; u.sub_date_end = null }
        s.notify(u, "Subscription cancelled", if (u.current_sub == 1) "You are on the Free plan now." else "Your plan ends on ${u.sub_date_end}.")
        Reply(mapOf("current_sub" to u.paidSub?.toString()), "Your subscription has been cancelled.", alert = true)
    }

    // ---- notifications ----
    get("/api/user/notification/list") { r ->
        val u = r.me
        val mine = s.notifications.filter { it.userId == u.id }.sortedByDescending { it.at }
        Reply(mapOf("programs" to r.page(mine) { n ->
            mapOf("id" to n.id, "title" to n.title, "content" to n.content, "date" to stamp(s, u, n.at, "yyyy-MM-dd"),
                "time" to stamp(s, u, n.at, "HH:mm"), "read" to n.read, "screen" to n.screen)
        }))
    }

    get("/api/user/notification/{id}/read") { r ->
        val n = s.notifications.firstOrNull { it.id == r.id("id") && it.userId == r.me.id } ?: throw ApiError(404, "Notification not found.")
        n.read = 1
        Reply(null, "Notification marked as read.")
    }

    post("/api/user/notification/remove") { r ->
        val ids = r.ints("notification_id")
        val removed = s.notifications.filter { it.userId == r.me.id && (ids == null || it.id in ids) }
        s.notifications.removeAll(removed.toSet())
        Reply(null, "${removed.size} notification(s) removed.", alert = true)
    }
}

/** Weekdays (1 = Monday) spread over the week for N workout days. */
fun spreadDays(n: Int): List<Int> = when (n) {
    1 -> listOf(3); 2 -> listOf(2, 5); 3 -> listOf(1, 3, 5); 4 -> listOf(1, 2, 4, 5); 5 -> listOf(1, 2, 3, 4, 5)
    6 -> listOf(1, 2, 3, 4, 5, 6); else -> (1..7).toList()
}
