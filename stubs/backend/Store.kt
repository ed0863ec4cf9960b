// Data of the backend stand-in (replaces the app server's database): the seed it ships (stubs/backend/seed.json),
// users, tokens, OTPs, workout/activity processes and notifications, plus the figures derived from them.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.io.File
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

// ---- seed shapes (every field has a default so Gson builds them through the no-arg constructor) ----
class Settings(var app_version: Int = 1)
class Plan(val id: Int = 1, val name: String = "", val custom_workouts: Int = -1, val custom_programs: Int = -1)
class Level(val id: Int = 0, val title: String = "", val description: String = "", val daily_km: Double = 2.0)
class BodyGroup(val id: Int = 0, val name: String = "", val translate: List<Map<String, String>> = emptyList())

/** exercise_type: 1 reps, 2 time, 3 distance; activity_type: 1 run, 2 walk (outdoor), 0 none; workout_type 1..5. */
class Exercise(
    val id: Int = 0, val name: String = "", val sub_title: String = "", val description: String = "",
    val thumbnail_img: String = "", val video_url: String = "", val type_of_video: Int = 3,
    val exercise_type: Int = 1, val activity_type: Int = 0, val workout_type: Int = 4, val body_group_id: Int = 0,
    val activity_level_id: Int = 1, val met_low: Double = 3.0, val met_high: Double = 6.0,
    val set: Int = 3, val repeat: Int = 10, val time_interval: Int = 3, val duration: Int = 30, val distance: Int = 0,
    val rest_time: Int = 30, val stretch: Boolean = false
)

/** One exercise of a workout (null fields fall back to the exercise's own), or a superset of [superset] done [set] rounds. */
class Item(
    var id: Int = 0, var exercise_id: Int = 0, var set: Int? = null, var rep: Int? = null, var duration: Int? = null,
    var distance: Int? = null, var rest_time: Int? = null, var superset: List<Item> = emptyList()
)

class Workout(
    var id: Int = 0, var name: String = "", var description: String = "", var thumbnail_img: String = "",
    var workout_type: Int = 4, var activity_level_id: Int? = null, var is_plan: Int = 1,
    var equipments: List<String> = emptyList(), var items: List<Item> = emptyList(), var owner_id: Int? = null,
    var created_at: Long = 0
)

class Day(var id: Int = 0, var name: String = "", var workout_id: Int? = null)

class Program(
    var id: Int = 0, var name: String = "", var description: String = "", var thumbnail_img: String = "",
    var activity_level_id: Int? = null, var is_plan: Int = 1, var body_group_ids: List<Int> = emptyList(),
    var days: List<Day> = emptyList(), var owner_id: Int? = null, var created_at: Long = 0
)

class Reminder(var id: Int = 0, var day: Int = 1, var time: String = "07:00")

class User(
    var id: Int = 0, var email: String = "", var password: String = "", var first_name: String = "",
    var last_name: String = "", var verified: Boolean = false, var social_login: Int = 0, var first_login: Int = 1,
    var complete_signup: Int = 0, var sex: Int? = null, var age: Int? = null, var dob: String? = null,
    var yob: Int? = null, var weight: Double? = null, var weight_unit: String = "kg", var height: Double? = null,
    var height_inch: String? = null, var height_unit: String = "cm", var activity_level_id: Int? = null,
    var day_per_week: Int? = null, var schedule: List<Int> = emptyList(), var location: String? = null,
    var distance_unit: String = "km", var language: String = "en", var current_sub: Int = 1,
    var sub_date_end: String? = null, var avatar: String? = null, var program_id: Int? = null,
    var timezone: String? = null, var reminders: MutableList<Reminder> = mutableListOf(),
    var device_tokens: MutableList<String> = mutableListOf(), var created_at: Long = 0
)

class Seed(
    val settings: Settings = Settings(), val plans: List<Plan> = emptyList(), val activity_levels: List<Level> = emptyList(),
    val body_groups: List<BodyGroup> = emptyList(), val exercises: List<Exercise> = emptyList(),
    val workouts: List<Workout> = emptyList(), val programs: List<Program> = emptyList(), val users: List<User> = emptyList()
)

// ---- runtime records ----
/** One exercise (or superset) row of a process: what was planned ([item]) and what was done. */
class Detail(val id: Int, val item: Item, val exercise: Exercise?, val parentId: Int?) {
    var sets = 0; var duration = 0; var distance = 0L; var kcal = 0.0
}

/** A workout run (kind 0) or an outdoor activity (kind 1 run, 2 walk) of one user. */
class Process(
    val id: Int, val userId: Int, val kind: Int, val workoutId: Int?, val programId: Int?, val programDayId: Int?,
    val start: Instant
) {
    var end: Instant? = null; var completed = false; var intensity: Int? = null
    var details = mutableListOf<Detail>()
    var kcal = 0.0; var duration = 0L; var distance = 0L
    var expectDistance: Long? = null; var expectDuration: Long? = null; var coordinates: JsonElement? = null
    val finished get() = end != null
}

class Notification(val id: Int, val userId: Int, val title: String, val content: String, val screen: String?, val at: Instant) {
    var read = 0
}

class Upload(val contentType: String?, val bytes: ByteArray)

/**
 * Users, tokens, codes, processes, notifications and uploads are held only in these in-memory maps
 * and lists built from the seed, so anything added while running is lost when the process stops,
 * unlike records in the server's database.
 */
class Store(seed: Seed, private val mailbox: File) {
    val settings = seed.settings
    val plans = seed.plans.associateBy { it.id }
    val levels = seed.activity_levels
    val bodyGroups = seed.body_groups
    val exercises = seed.exercises.associateBy { it.id }
    val workouts = seed.workouts.associateByTo(LinkedHashMap()) { it.id }
    val programs = seed.programs.associateByTo(LinkedHashMap()) { it.id }
    val users = seed.users.toMutableList()
    val tokens = mutableMapOf<String, Int>()
    private val otps = mutableMapOf<String, String>()
    val processes = mutableListOf<Process>()
    val notifications = mutableListOf<Notification>()
    val uploads = mutableMapOf<String, Upload>()
    private val random = SecureRandom()
    private var lastId = 1000 + (listOf(
        seed.users.map { it.id }, seed.workouts.map { it.id }, seed.programs.map { it.id },
        seed.programs.flatMap { p -> p.days.map { it.id } }, seed.workouts.flatMap { w -> w.items.flatMap { it.superset + it }.map { it.id } }
    ).flatten().maxOrNull() ?: 0)

    init {
        val now = Instant.now().toEpochMilli()
        users.forEach { if (it.created_at == 0L) it.created_at = now }
        workouts.values.flatMap { w -> w.items.flatMap { it.superset + it } }.forEach { if (it.id == 0) it.id = newId() }
    }

    fun newId() = ++lastId

    // ---- users, tokens, OTP "mail" ----
    fun userByEmail(email: String?) = users.firstOrNull { it.email.equals(email?.trim(), ignoreCase = true) }
    fun userByToken(token: String) = tokens[token]?.let { id -> users.firstOrNull { it.id == id } }

    fun issueToken(u: User): String {
        val token = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        tokens[token] = u.id
        return token
    }

    fun revokeTokens(u: User) = tokens.values.removeAll { it == u.id }

    /** Makes a 6-digit code for [key], "mails" it to [to] (mailbox file + stdout) and returns it. */
    fun sendOtp(to: String, purpose: String, key: String = "$purpose:${to.lowercase()}"): String {
        val code = "%06d".format(Locale.ROOT, random.nextInt(1_000_000))
        otps[key] = code
        val line = "to=$to otp=$code purpose=$purpose"
        mailbox.absoluteFile.parentFile?.mkdirs()
        mailbox.appendText(line + "\n")
        println("[mail] $line")
        return code
    }

    fun otpMatches(key: String, code: String?) = code != null && otps[key] == code.trim()
    fun consumeOtp(key: String) = otps.remove(key)

    fun notify(u: User, title: String, content: String, screen: String? = null) {
        notifications += Notification(newId(), u.id, title, content, screen, Instant.now())
    }

    fun planOf(u: User) = plans[u.current_sub] ?: Plan(u.current_sub)
    fun level(id: Int?) = levels.firstOrNull { it.id == id }
    fun zone(u: User): ZoneId = runCatching { ZoneId.of(u.timezone) }.getOrDefault(ZoneId.systemDefault())
    fun today(u: User): LocalDate = LocalDate.now(zone(u))
    fun dateOf(u: User, at: Instant): LocalDate = at.atZone(zone(u)).toLocalDate()
    fun weightKg(u: User) = (u.weight ?: 70.0).let { if (u.weight_unit.startsWith("lb")) it * 0.4536 else it }

    // ---- what a user may see ----
    fun workoutFor(u: User, id: Int?) = workouts[id]?.takeIf { it.owner_id == null || it.owner_id == u.id }
    fun programFor(u: User, id: Int?) = programs[id]?.takeIf { it.owner_id == null || it.owner_id == u.id }
    fun ownWorkouts(u: User) = workouts.values.filter { it.owner_id == u.id }.sortedBy { it.created_at }
    fun ownPrograms(u: User) = programs.values.filter { it.owner_id == u.id }.sortedBy { it.created_at }

    /** Custom workouts past the plan's allowance (oldest first keep working) are blocked. */
    fun isBlocked(u: User, w: Workout): Boolean {
        val allowed = planOf(u).custom_workouts
        return w.owner_id == u.id && allowed >= 0 && ownWorkouts(u).indexOf(w) >= allowed
    }

    // ---- planned figures of workouts ----
    fun sets(i: Item) = i.set ?: exercises[i.exercise_id]?.set ?: 1
    fun reps(i: Item) = i.rep ?: exercises[i.exercise_id]?.repeat ?: 0
    fun seconds(i: Item) = i.duration ?: exercises[i.exercise_id]?.duration ?: 0
    fun meters(i: Item) = i.distance ?: exercises[i.exercise_id]?.distance ?: 0
    fun rest(i: Item) = i.rest_time ?: exercises[i.exercise_id]?.rest_time ?: 0

    /** Seconds one set (or one superset round member) takes. */
    fun perSet(i: Item): Int {
        val e = exercises[i.exercise_id] ?: return 0
        return when (e.exercise_type) {
            1 -> reps(i) * e.time_interval.coerceAtLeast(1)
            3 -> if (seconds(i) > 0) seconds(i) else (meters(i) / speed(e)).toInt()
            else -> seconds(i)
        }
    }

    fun speed(e: Exercise) = when (e.activity_type) { 1 -> 2.7; 2 -> 1.4; else -> 2.0 }

    fun plannedSeconds(i: Item): Int = if (i.superset.isNotEmpty())
        sets(i) * i.superset.sumOf { perSet(it) } + rest(i) * (sets(i) - 1).coerceAtLeast(0)
    else sets(i) * perSet(i) + rest(i) * (sets(i) - 1).coerceAtLeast(0)

    fun plannedSeconds(w: Workout) = w.items.sumOf { plannedSeconds(it) }
    fun leaves(w: Workout) = w.items.flatMap { if (it.superset.isNotEmpty()) it.superset else listOf(it) }
    fun met(e: Exercise?, intensity: Int?) =
        if (e == null) 4.0 else e.met_low + (e.met_high - e.met_low) * ((intensity ?: 5).coerceIn(1, 10) / 10.0)

    fun plannedKcal(u: User, w: Workout) =
        leaves(w).sumOf { met(exercises[it.exercise_id], null) * weightKg(u) * sets(it) * perSet(it) / 3600.0 }

    fun hasActivity(w: Workout) = leaves(w).any { (exercises[it.exercise_id]?.activity_type ?: 0) > 0 }

    // ---- program progress of a user ----
    /** 2 completed, 1 in progress (started, not finished), 0 pending. */
    fun dayStatus(u: User, dayId: Int): Int {
        val runs = processes.filter { it.userId == u.id && it.programDayId == dayId }
        return when {
            runs.any { it.completed } -> 2
            runs.isNotEmpty() -> 1
            else -> 0
        }
    }

    /** A day is unlocked when every earlier day with a workout is completed. */
    fun unlocks(u: User, p: Program): List<Boolean> {
        var open = true
        return p.days.map { d -> open.also { if (d.workout_id != null && dayStatus(u, d.id) != 2) open = false } }
    }

    fun nextDay(u: User, p: Program) = p.days.firstOrNull { it.workout_id != null && dayStatus(u, it.id) != 2 }

    /** 1 not started, 2 in progress, 3 completed (ProgramData.status_check). */
    fun programStatus(u: User, p: Program): Int = when {
        p.days.any { it.workout_id != null } && nextDay(u, p) == null -> 3
        processes.any { it.userId == u.id && it.programId == p.id } -> 2
        else -> 1
    }

    fun isStarted(p: Program) = processes.any { it.programId == p.id }

    fun activeProgram(u: User) = programFor(u, u.program_id)

    /** The first library program of the user's level that the plan allows. */
    fun defaultProgram(u: User) =
        programs.values.firstOrNull { it.owner_id == null && it.activity_level_id == u.activity_level_id && it.is_plan <= u.current_sub }

    // ---- finished records and day figures ----
    fun finished(u: User) = processes.filter { it.userId == u.id && it.finished }.sortedByDescending { it.start }
    fun finishedOn(u: User, date: LocalDate) = finished(u).filter { dateOf(u, it.start) == date }
    fun scheduled(u: User, date: LocalDate) =
        date.dayOfWeek.value in u.schedule && !date.isBefore(dateOf(u, Instant.ofEpochMilli(u.created_at)))

    /** Today's (or [date]'s) goals: expected from the schedule and plan, actual from what was finished that day. */
    fun goals(u: User, dates: List<LocalDate>): Goals {
        val g = Goals()
        val next = activeProgram(u)?.let { p -> nextDay(u, p) }?.workout_id?.let { workouts[it] }
        for (date in dates) {
            val done = finishedOn(u, date)
            done.filter { it.kind == 0 }.forEach { p ->
                g.exercises += p.details.count { it.parentId == null && (it.sets > 0 || it.duration > 0 || it.distance > 0) }
                g.exerciseSeconds += p.duration; g.exerciseKcal += p.kcal; g.workouts++
            }
            done.filter { it.kind != 0 }.forEach { g.activities++; g.activitySeconds += it.duration; g.activityKcal += it.kcal; g.meters += it.distance }
            if (scheduled(u, date)) {
                val planned = done.firstOrNull { it.kind == 0 && it.workoutId != null }?.let { workouts[it.workoutId] } ?: next
                if (planned != null) {
                    g.expectExercises += planned.items.size; g.expectExerciseSeconds += plannedSeconds(planned)
                    g.expectExerciseKcal += plannedKcal(u, planned)
                }
                val km = level(u.activity_level_id)?.daily_km ?: 2.0
                g.expectActivities++; g.expectMeters += km * 1000; g.expectActivitySeconds += km / 6.0 * 3600
                g.expectActivityKcal += 7.0 * weightKg(u) * km / 6.0
            }
        }
        return g
    }

    /** Done percent of one day: share of its expected exercises and distance reached (100 for unplanned days with work). */
    fun donePercent(u: User, date: LocalDate): Double {
        val g = goals(u, listOf(date))
        val parts = listOfNotNull(
            if (g.expectExercises > 0) minOf(1.0, g.exercises.toDouble() / g.expectExercises) else null,
            if (g.expectMeters > 0) minOf(1.0, g.meters / g.expectMeters) else null
        )
        return when {
            parts.isNotEmpty() -> Math.round(parts.average() * 100).toDouble()
            g.workouts + g.activities > 0 -> 100.0
            else -> 0.0
        }
    }

    /** Distance in the user's unit (km or mi), 2 decimals. */
    fun distanceIn(u: User, meters: Double) = Math.round(meters / (if (u.distance_unit == "mi") 1609.344 else 1000.0) * 100) / 100.0

    companion object {
        fun load(mailbox: File): Store {
            val text = Store::class.java.getResourceAsStream("/stubserver/seed.json")?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: File("stubs/backend/seed.json").takeIf { it.exists() }?.readText()
                ?: error("seed.json not found: neither the classpath resource /stubserver/seed.json nor stubs/backend/seed.json")
            return Store(Gson().fromJson(text, Seed::class.java), mailbox)
        }
    }
}

/** Sums behind the goal and statistics answers. */
class Goals {
    var workouts = 0; var exercises = 0; var exerciseSeconds = 0L; var exerciseKcal = 0.0
    var activities = 0; var activitySeconds = 0L; var activityKcal = 0.0; var meters = 0.0
    var expectExercises = 0; var expectExerciseSeconds = 0L; var expectExerciseKcal = 0.0
    var expectActivities = 0; var expectActivitySeconds = 0.0; var expectActivityKcal = 0.0; var expectMeters = 0.0
}
